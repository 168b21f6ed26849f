package work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import logging.SdkLogger

/**
 * The bundled proximity SDK's work after an app update. The SDK's core (scanning, geofences) is replaced by the
 * ProxiCloud stand-in, which keeps nothing to restart, so the work records the update in the SDK's log.
 */
class AppUpdatedWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        SdkLogger.instance.log("App updated")
        return Result.success()
    }
}
