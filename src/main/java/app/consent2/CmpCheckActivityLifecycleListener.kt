/*
 * Restarts the consent check each time an eligible activity starts, and closes consent layer
 * screens that open without a session. onActivityStarted remembers the started activity. Once
 * remote config is fetched, it asks the status storage whether an update is due and, if so,
 * requests one on the application scope through the holder's form action performer. Each reported
 * status is stored, and after a successful update the dialog config check runs on whichever
 * activity is current by then.
 */
package app.consent2

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.cmp.CmpConsentInfoStatus
import app.cmp.CmpConsentInfoStatusStorage
import consentlayer.ConsentLayerSession
import dialogconfig.DialogConfigCheckLauncher
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lifecycle.ActivityLifecycleCallbacksAdapter
import logging.Logger
import net.norrorel.sdk.consentlayer.ui.consentLayer.CmpConsentLayerActivity
import remoteconfig.RemoteConfigReader

class CmpCheckActivityLifecycleListener(
    private val cmpFormActionPerformerProvider: CmpFormActionHolder,
    private val activitiesOrInterfacesImplementedByActivitiesToIgnore: List<Class<*>>,
    private val cmpConsentInfoStatusStorage: CmpConsentInfoStatusStorage,
    private val dialogConfigCheckLauncher: DialogConfigCheckLauncher,
    private val applicationScope: CoroutineScope,
    private val remoteConfigFetchedProvider: RemoteConfigReader
) : ActivityLifecycleCallbacksAdapter() {

    /**
     * Weak so that a stopped activity can still be collected. It starts empty, so currentActivity
     * is null until the first onActivityStarted.
     */
    private var currentActivityRef: WeakReference<Activity?> = WeakReference(null)
    private val currentActivity: AppCompatActivity?
        get() = currentActivityRef.get() as? AppCompatActivity

    /**
     * Runs for every reported status, including Loading, and stores it before the success check
     * reads storage.
     */
    private fun changeConsentStatusAndIfSuccessCheckDialogConfig(status: CmpConsentInfoStatus) {
        cmpConsentInfoStatusStorage.setStatus(status)
        if (cmpConsentInfoStatusStorage.isConsentInfoUpdateSuccessful()) {
            currentActivity?.lifecycleScope?.launch {
                // The activity is read again inside the coroutine because it may have changed or
                // been collected since the launch.
                currentActivity?.let {
                    dialogConfigCheckLauncher.launch(it)
                }
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
        // A consent layer activity without a current session is closed at once.
        if ((activity is CmpConsentLayerActivity) && (ConsentLayerSession.current() == null)) {
            Logger.logConsentFormFinished()
            activity.finish()
        }
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        // Set before the filters below, so an ignored activity also becomes current and can
        // receive a later dialog check. A non-AppCompat activity leaves currentActivity null.
        currentActivityRef = WeakReference(activity)
        if (
            (activity is AppCompatActivity) &&
            remoteConfigFetchedProvider.isRemoteConfigFetched()
        ) {
            // isInstance matches subclasses and implemented interfaces, so one entry can exclude
            // many activity types.
            if (activitiesOrInterfacesImplementedByActivitiesToIgnore.any { it.isInstance(activity) }) return
            if (cmpConsentInfoStatusStorage.shouldRequestConsentInfoUpdate()) {
                applicationScope.launch {
                    val cmpFormActionPerformer = cmpFormActionPerformerProvider.getFormActionPerformer()
                    cmpFormActionPerformer.requestConsentInfoUpdate(activity) { status ->
                        changeConsentStatusAndIfSuccessCheckDialogConfig(status)
                    }
                }
            }
        }
    }
}
