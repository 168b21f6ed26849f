/*
 * Connects the consent check to activity lifecycle handling, building the listener from consent
 * storage, a dialog launcher, the app scope and the remote config reader.
 */
package app.di2

import app.consent2.CmpCheckActivityLifecycleListener
import app.consent2.CmpFormActionHolder
import app.cmp.CmpConsentInfoStatusStorage
import consent.ConsentActivity
import dagger.Lazy
import dialogconfig.DialogConfigCheckLauncher
import fragment.container.ActivityLifecycleDelegate
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import remoteconfig.RemoteConfigReader

class CmpModule {

    /**
     * The Provider calls Lazy.get(), so the listener is built on first use, and Dagger's Lazy
     * hands back that same instance afterwards.
     */
    fun provideCmpCheckListener(
        cmpCheckActivityLifecycleListener: Lazy<CmpCheckActivityLifecycleListener>
    ): ActivityLifecycleDelegate = ActivityLifecycleDelegate(Provider { cmpCheckActivityLifecycleListener.get() })

    /**
     * Gives the listener a one-element list holding ConsentActivity's class, placed second among
     * its arguments.
     */
    fun provideCmpDialogController(
        cmpFormActionPerformerProvider: CmpFormActionHolder,
        cmpConsentInfoStatusStorage: CmpConsentInfoStatusStorage,
        dialogConfigCheckLauncher: DialogConfigCheckLauncher,
        applicationScope: CoroutineScope,
        remoteConfigFetchedProvider: RemoteConfigReader,
    ): CmpCheckActivityLifecycleListener =
        CmpCheckActivityLifecycleListener(
            cmpFormActionPerformerProvider,
            listOf(ConsentActivity::class.java),
            cmpConsentInfoStatusStorage,
            dialogConfigCheckLauncher,
            applicationScope,
            remoteConfigFetchedProvider,
        )
}
