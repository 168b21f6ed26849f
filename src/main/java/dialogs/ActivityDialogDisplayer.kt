package dialogs

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.ui.dialog.ConfirmationDialogFragment
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import standarddialog.StandardDialogFragment

/**
 * Shows a configured dialog in the started activity, tagged by the dialog's name: the tree's own
 * dialog for the name (true once it is closed), else the tree's confirmation dialog (true when the
 * user confirms, false when it is dismissed). A notification consent rationale's dialog is the
 * system's POST_NOTIFICATIONS request: true once it has answered. False when no activity is
 * started. Registered as the application's activity callbacks to know the started activity.
 */
class ActivityDialogDisplayer : DialogDisplayer, Application.ActivityLifecycleCallbacks {

    private var startedActivity = WeakReference<FragmentActivity>(null)

    override suspend fun show(dialogName: String): Boolean = withContext(Dispatchers.Main) {
        val activity = startedActivity.get() ?: return@withContext false
        if (dialogName.startsWith("NOTIFICATIONS_CONSENT_RATIONALE")) return@withContext requestNotificationPermission(activity)
        suspendCancellableCoroutine { continuation ->
            val ownDialog = StandardDialogFragment.ownDialog(dialogName)
            val dialog = ownDialog ?: ConfirmationDialogFragment.newInstance(
                confirmAction = { if (continuation.isActive) continuation.resume(true) }
            )
            dialog.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY && continuation.isActive) continuation.resume(ownDialog != null)
            })
            continuation.invokeOnCancellation { if (dialog.isAdded) dialog.dismissAllowingStateLoss() }
            dialog.show(activity.supportFragmentManager, dialogName)
        }
    }

    private suspend fun requestNotificationPermission(activity: FragmentActivity): Boolean =
        suspendCancellableCoroutine { continuation ->
            lateinit var launcher: ActivityResultLauncher<String>
            launcher = activity.activityResultRegistry.register("NOTIFICATIONS_CONSENT_RATIONALE", ActivityResultContracts.RequestPermission()) {
                launcher.unregister()
                if (continuation.isActive) continuation.resume(true)
            }
            continuation.invokeOnCancellation { launcher.unregister() }
            launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }

    override fun onActivityStarted(activity: Activity) {
        if (activity is FragmentActivity) startedActivity = WeakReference(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedActivity.get() === activity) startedActivity.clear()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
