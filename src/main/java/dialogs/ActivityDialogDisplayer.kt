package dialogs

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.ui.dialog.ConfirmationDialogFragment
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Shows a configured dialog in the started activity with the tree's confirmation dialog (tagged
 * by the dialog's name): true when the user confirms, false when it is dismissed or no activity
 * is started. Registered as the application's activity callbacks to know the started activity.
 */
class ActivityDialogDisplayer : DialogDisplayer, Application.ActivityLifecycleCallbacks {

    private var startedActivity = WeakReference<FragmentActivity>(null)

    override suspend fun show(dialogName: String): Boolean = withContext(Dispatchers.Main) {
        val activity = startedActivity.get() ?: return@withContext false
        suspendCancellableCoroutine { continuation ->
            val dialog = ConfirmationDialogFragment.newInstance(
                confirmAction = { if (continuation.isActive) continuation.resume(true) }
            )
            dialog.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY && continuation.isActive) continuation.resume(false)
            })
            continuation.invokeOnCancellation { if (dialog.isAdded) dialog.dismissAllowingStateLoss() }
            dialog.show(activity.supportFragmentManager, dialogName)
        }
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
