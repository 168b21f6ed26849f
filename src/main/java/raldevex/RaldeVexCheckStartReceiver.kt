package raldevex

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.WorkManager
import appstart.AppStartTracker
import com.brarato.brarato2.application.BlixApplication

/**
 * Woken by RaldeVexNotificationScheduler's alarm: enqueues the expiring items check and records a
 * wake-up start, as TelvaVoCheckStartReceiver does for the new leaflets check.
 */
class RaldeVexCheckStartReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        RaldeVexCheckWorker.schedule(WorkManager.getInstance(context))
        (context.applicationContext as BlixApplication).mainComponent.appStartTracker()
            .track(AppStartTracker.StartType.AFTER_WAKE_UP)
    }
}
