/*
 * Adds three ActivityLifecycleDelegate entries to Dagger's Set<ActivityLifecycleDelegate>,
 * wrapping providers of the add-brand result displayer, the brand displayer and the dialog config
 * check listener. It also assembles that listener from its six collaborators. Because each
 * delegate receives a Provider instead of the object, building the set does not build the wrapped
 * object; it is created only when get() is called.
 */
package app.di2

import app.consent2.CmpFormActionHolder
import app.deeplink.DeeplinkActionHandler
import app.telvavo.TelvaVoFromNotificationGenerator
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import dialog.DialogConfigCheckLauncher
import dialogs.DialogManager
import dialogconfig.DialogConfigCheckListener
import display.AddBrandResultDisplayer
import display.BrandDisplayer
import fragment.container.ActivityLifecycleDelegate
import javax.inject.Provider
import permission.LocationPermissionFromDialogResultVerifier

@Module
class DialogModule {

    @Provides
    @IntoSet
    fun provideAddBrandResultDisplayerWrapper(
            addBrandResultDisplayer: Provider<AddBrandResultDisplayer>
    ): ActivityLifecycleDelegate =

            ActivityLifecycleDelegate(addBrandResultDisplayer)

    @Provides
    @IntoSet
    fun provideBrandDisplayerWrapper(
            displayer: Provider<BrandDisplayer>
    ): ActivityLifecycleDelegate =

            ActivityLifecycleDelegate(displayer)

    @Provides
    fun provideDialogConfigCheckListener(
            dialogManager: DialogManager,
            cmpFormActionPerformerProvider: CmpFormActionHolder,
            dialogConfigCheckLauncher: DialogConfigCheckLauncher,
            locationPermissionFromDialogResultVerifier: LocationPermissionFromDialogResultVerifier,
            telvaVoFromNotificationGenerator: TelvaVoFromNotificationGenerator,
            receiptsFeature: DeeplinkActionHandler
    ): DialogConfigCheckListener =

            DialogConfigCheckListener(
                    dialogManager,
                    dialogConfigCheckLauncher,
                    cmpFormActionPerformerProvider,
                    locationPermissionFromDialogResultVerifier,
                    telvaVoFromNotificationGenerator,
                    receiptsFeature
            )

    /**
     * provideDialogConfigCheckListener has no scope, so each get() on this Provider runs it again
     * and returns a new listener.
     */
    @Provides
    @IntoSet
    fun provideDialogConfigCheckDisplayerWrapper(
            dialogConfigCheckActivityLifecycleListener: Provider<DialogConfigCheckListener>
    ): ActivityLifecycleDelegate =

            ActivityLifecycleDelegate(dialogConfigCheckActivityLifecycleListener)
}
