/*
 * Broadcast receiver that acts only when this app's own package is replaced, by enqueueing work
 * through WorkScheduler. Any other action is only logged.
 */
package cloud.priravo.sdk.receivers

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import logging.SdkLogger
import work.WorkManagerProvider
import work.WorkScheduler

class OnAppUpdatedReceiver : BroadcastReceiver() {

    private fun enqueueUpdateWork(context: Context) {

        // The work manager is built from the application rather than the receiver's context. The
        // cast assumes applicationContext is an Application.
        val application = context.applicationContext as Application
        WorkManagerProvider(application).get().run {
            WorkScheduler(this).enqueue()
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_MY_PACKAGE_REPLACED) {
            enqueueUpdateWork(context)
        } else {
            SdkLogger.instance.log("Invalid action received, should be: ${Intent.ACTION_MY_PACKAGE_REPLACED}")
        }
    }
}
