/*
 * Starts the app's background and housekeeping work in one call: runStartupTasks invokes each
 * injected scheduler, updater and use case once, in a fixed order, on the calling thread. The
 * class holds no state beyond these collaborators. The calls run strictly one after another, so a
 * call that throws stops every call after it. RegisterUserUseCase.registerUser only launches a
 * coroutine on the application scope and returns at once, so registration may still be running
 * while the later tasks start.
 */
package app.startup

import gdpr.GdprConsentSenderWorkStarter
import alcoholconsent.UpdateAlcoholConsentAndBirthDateForLoggedUserUseCase
import categories.SynchronizeCategoriesUseCase
import app.main.AdUserIdUpdater
import com.brarato.brarato2.activities.main.adblock.AdblockWorkScheduler
import com.brarato.brarato2.activities.dortabex.worker.DortaBexWorkScheduler
import com.brarato.brarato2.activities.shoppinglist.management.sync.ShoppingListActionsToSyncWorkStarter
import com.brarato.brarato2.favorites.popular.PopularBrandsScheduler
import com.brarato.brarato2.services.AdvertisingIdWorkerScheduler
import com.brarato.brarato2.services.applaunch.AppLaunchScheduler
import com.brarato.brarato2.services.apiaddressselector.ApiHostSelectorWorkerScheduler
import com.brarato.brarato2.services.messaging.UploadFcmIdWorkScheduler
import searchhint.SearchHintUpdater
import talvilor.RemoveExpiredPhrasesResultsUseCase
import talvilor.RemoveExpiredProposedPhraseSearchIncentiveShowRecordsUseCase
import offers.ChallengeProgressSenderWorkerStarter
import installreferrer.FirebaseInstallReferrerUpdater
import installreferrer.InstallReferrerHandler
import termssender.TermsAndPrivacyPolicySender

/**
 * Every dependency is constructor-injected and used exactly once by runStartupTasks, so adding a
 * startup task means adding a parameter here and a call below.
 */
class AppStartupTasks(
    private val appLaunchJobWorkStarter: AppLaunchScheduler,
    private val detectAndReportAdblockWorkStarter: AdblockWorkScheduler,
    private val advertisingIdWorkStarter: AdvertisingIdWorkerScheduler,
    private val uploadFcmIdWorkStarter: UploadFcmIdWorkScheduler,
    private val registerUserUseCase: RegisterUserUseCase,
    private val shoppingListActionsToSyncWorkStarter: ShoppingListActionsToSyncWorkStarter,
    private val synchronizeCategoriesUseCase: SynchronizeCategoriesUseCase,
    private val fetchPopularBrandsWorkStarter: PopularBrandsScheduler,
    private val apiHostSelectorWorkStarter: ApiHostSelectorWorkerScheduler,
    private val updateAlcoholConsentAndBirthDateForLoggedUserUseCase: UpdateAlcoholConsentAndBirthDateForLoggedUserUseCase,
    private val firebaseInstallReferrerUpdater: FirebaseInstallReferrerUpdater,
    private val installReferrerHandler: InstallReferrerHandler,
    private val termsAndPrivacyPolicySender: TermsAndPrivacyPolicySender,
    private val searchHintUpdater: SearchHintUpdater,
    private val adUserIdUpdater: AdUserIdUpdater,
    private val startAddChallengeProgressWorker: ChallengeProgressSenderWorkerStarter,
    private val gdprConsentSenderWorkStarter: GdprConsentSenderWorkStarter,
    private val refreshDortaBexDataWorkStarter: DortaBexWorkScheduler,
    private val removeExpiredPhrasesResultsUseCase: RemoveExpiredPhrasesResultsUseCase,
    private val removeExpiredProposedPhraseSearchIncentiveShowRecordsUseCase: RemoveExpiredProposedPhraseSearchIncentiveShowRecordsUseCase
) {

    // No guard against repeated invocation exists here, so calling this twice invokes every task
    // twice; whether that is harmless depends on each collaborator.
    fun runStartupTasks() {
        appLaunchJobWorkStarter.schedule()
        detectAndReportAdblockWorkStarter.schedule()
        installReferrerHandler.handle()
        advertisingIdWorkStarter.enqueue()
        uploadFcmIdWorkStarter.schedule()
        // This returns before registration finishes, so the calls after this line cannot rely on
        // the user already being registered.
        registerUserUseCase.registerUser()
        shoppingListActionsToSyncWorkStarter.sync()
        synchronizeCategoriesUseCase.execute()
        fetchPopularBrandsWorkStarter.schedule()
        apiHostSelectorWorkStarter.enqueue()
        updateAlcoholConsentAndBirthDateForLoggedUserUseCase.update()
        firebaseInstallReferrerUpdater.update()
        termsAndPrivacyPolicySender.send()
        searchHintUpdater.update()
        adUserIdUpdater.updateIfChanged()
        startAddChallengeProgressWorker.scheduleProgressSend()
        gdprConsentSenderWorkStarter.start()
        refreshDortaBexDataWorkStarter.refreshIfEnabled()
        removeExpiredPhrasesResultsUseCase.removeCurrentPhraseResults()
        removeExpiredProposedPhraseSearchIncentiveShowRecordsUseCase.removeExpiredRecordsIfShould()
    }
}
