/*
 * Builds a dependency component at runtime by loading its classes by name, and hands out objects
 * taken from it. buildComponent loads four module classes and the component class, creates each
 * module with its no-argument constructor, and passes them with the application's mainComponent to
 * the component's builder before calling build. The result is kept in a lazy property, so the
 * reflective build runs on the first accessor call. Each later accessor reads from that one
 * component by invoking a named getter. Only questBannerClickedEventCreator skips the component
 * and creates a fresh instance directly.
 */
package app.challenge.factory

import android.content.Context
import com.brarato.brarato2.application.BlixApplication
import app.di.AppComponent
import usecase.AddLeafletReadFullChallengeProgressUseCase
import usecase.AddedReceiptChallengeSnackbarStateProvider
import offers.ChallengeAppInstalledSenderWorkerStarter
import usecase.ChallengeProgressSenderWorkerStarter
import usecase.GetChallengeAvailableUseCase
import usecase.GetChallengeSummaryUseCase
import usecase.OnChallengeSummaryCloseButtonClickedUseCase
import util.QuestBannerClickedEventCreator

/**
 * Factory for creating the challenge component.
 * Encapsulates the reflection-based construction.
 */
internal class ChallengeComponentFactory(private val context: Context) {

    /**
     * Typed as Any because the component class is only known by name. Kotlin's default lazy is
     * synchronized, so concurrent first calls still build once, and if buildComponent throws, the
     * next access tries again.
     */
    private val component: Any by lazy {
        buildComponent()
    }

    /**
     * A missing class, constructor or builder method shows up here as a reflection exception on
     * the first accessor call, not when this factory is constructed.
     */
    private fun buildComponent(): Any {
        // Load all required classes and create the module instances using reflection
        val dortaviaApiServiceModuleClass = Class.forName(DORTAVIA_API_SERVICE_MODULE)
        val dortaviaApiServiceModuleInstance = dortaviaApiServiceModuleClass
            .getDeclaredConstructor()
            .newInstance()
        val businessLogicModuleClass = Class.forName(BUSINESS_LOGIC_MODULE)
        val businessLogicModuleInstance = businessLogicModuleClass
            .getDeclaredConstructor()
            .newInstance()
        val challengeProgressModuleClass = Class.forName(CHALLENGE_PROGRESS_MODULE)
        val challengeProgressModuleInstance = challengeProgressModuleClass
            .getDeclaredConstructor()
            .newInstance()
        val challengeComponentClass = Class.forName(CHALLENGE_COMPONENT)
        val challengeSummaryModuleClass = Class.forName(CHALLENGE_SUMMARY_MODULE)
        val challengeSummaryModuleInstance = challengeSummaryModuleClass
            .getDeclaredConstructor()
            .newInstance()

        // Work with generated classes via reflection
        val builder = challengeComponentClass.getMethod("builder").invoke(null)
        // Builder setters are looked up on the runtime class of the returned builder, with the
        // exact module class as the parameter type. Their return values are ignored, so the same
        // builder object must be configured in place.
        val builderClass = builder.javaClass

        // Call builder methods via reflection
        builderClass.getMethod("dortaviaApiServiceModule", dortaviaApiServiceModuleClass)
            .invoke(builder, dortaviaApiServiceModuleInstance)

        builderClass.getMethod("businessLogicModule", businessLogicModuleClass)
            .invoke(builder, businessLogicModuleInstance)

        builderClass.getMethod("challengeProgressModule", challengeProgressModuleClass)
            .invoke(builder, challengeProgressModuleInstance)

        builderClass.getMethod("challengeSummaryModule", challengeSummaryModuleClass)
            .invoke(builder, challengeSummaryModuleInstance)

        // The context must be the app's application object, because it is cast to reach
        // mainComponent; any other Context fails the cast and aborts the build.
        builderClass.getMethod("appComponent", AppComponent::class.java)
            .invoke(builder, (context as BlixApplication).mainComponent)

        // Build and return the component
        return requireNotNull(builderClass.getMethod("build").invoke(builder))
    }

    /**
     * Each accessor calls a getter on the component by its exact string name and casts the result,
     * so a getter that is renamed fails only at runtime, with NoSuchMethodException.
     */
    fun addLeafletReadFullChallengeProgressUseCase(): AddLeafletReadFullChallengeProgressUseCase {
        return component
            .javaClass
            .getMethod("getAddLeafletReadFullChallengeProgressUseCase")
            .invoke(component) as AddLeafletReadFullChallengeProgressUseCase
    }

    fun addedReceiptChallengeSnackbarStateProvider(): AddedReceiptChallengeSnackbarStateProvider {
        return component
            .javaClass
            .getMethod("getAddedReceiptChallengeSnackbarStateProvider")
            .invoke(component) as AddedReceiptChallengeSnackbarStateProvider
    }

    fun challengeAppInstalledSenderWorkerStarter(): ChallengeAppInstalledSenderWorkerStarter {
        return component
            .javaClass
            .getMethod("getChallengeAppInstalledSenderWorkerStarter")
            .invoke(component) as ChallengeAppInstalledSenderWorkerStarter
    }

    fun challengeProgressSenderWorkerStarter(): ChallengeProgressSenderWorkerStarter {
        return component
            .javaClass
            .getMethod("getChallengeProgressSenderWorkerStarter")
            .invoke(component) as ChallengeProgressSenderWorkerStarter
    }

    fun getChallengeAvailableUseCase(): GetChallengeAvailableUseCase {
        return component
            .javaClass
            .getMethod("getGetChallengeAvailableUseCase")
            .invoke(component) as GetChallengeAvailableUseCase
    }

    fun getChallengeSummaryUseCase(): GetChallengeSummaryUseCase {
        return component
            .javaClass
            .getMethod("getGetChallengeSummaryUseCase")
            .invoke(component) as GetChallengeSummaryUseCase
    }

    fun onChallengeSummaryCloseButtonClickedUseCase(): OnChallengeSummaryCloseButtonClickedUseCase {
        return component
            .javaClass
            .getMethod("getOnChallengeSummaryCloseButtonClicked")
            .invoke(component) as OnChallengeSummaryCloseButtonClickedUseCase
    }

    /**
     * Does not use the component: it loads the implementation class by name and returns a new
     * instance on every call, so callers never share one object.
     */
    fun questBannerClickedEventCreator(): QuestBannerClickedEventCreator {
        val qualifiedName = "$BASE_PACKAGE_NAME.dortavia.challenge.screens.summary.tracking.util" +
            ".QuestBannerClickedEventCreatorImpl"
        val clazz = Class.forName(qualifiedName)
        return clazz.getDeclaredConstructor().newInstance() as QuestBannerClickedEventCreator
    }

    private companion object {
        // Base package name for reflection
        const val BASE_PACKAGE_NAME = "com.brarato"

        // Full qualified names for reflection
        const val DORTAVIA_API_SERVICE_MODULE =
            "$BASE_PACKAGE_NAME.dortavia.challenge.di.DortaviaApiServiceModule"
        const val BUSINESS_LOGIC_MODULE =
            "$BASE_PACKAGE_NAME.dortavia.challenge.di.BusinessLogicModule"
        /**
         * This entry and CHALLENGE_SUMMARY_MODULE are full class names as they stand and do not
         * use BASE_PACKAGE_NAME.
         */
        const val CHALLENGE_PROGRESS_MODULE = "V7.a"
        const val CHALLENGE_COMPONENT =
            "$BASE_PACKAGE_NAME.dortavia.challenge.di.DaggerChallengeComponent"
        const val CHALLENGE_SUMMARY_MODULE = "F8.a"
    }
}
