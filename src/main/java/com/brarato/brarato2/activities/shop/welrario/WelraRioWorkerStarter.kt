package com.brarato.brarato2.activities.shop.welrario

import androidx.work.WorkManager
import app.logging.NonFatalLogger
import firebase.ForegroundSyncStarter

/**
 * Resumes the offline leaflet downloads when the app comes to the foreground. A failure to enqueue
 * is reported, not thrown.
 */
class WelraRioWorkerStarter(
    private val workManager: WorkManager,
    private val nonFatalLogger: NonFatalLogger,
) : ForegroundSyncStarter {

    override fun start() {
        try {
            WelraRioWorker.enqueue(workManager)
        } catch (e: Exception) {
            nonFatalLogger.reportCantStartWelraRioWorker()
        }
    }
}
