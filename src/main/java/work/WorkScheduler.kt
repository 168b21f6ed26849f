package work

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

/** Enqueues the bundled proximity SDK's work after the app is updated, once at a time. */
class WorkScheduler(private val workManager: WorkManager) {

    fun enqueue() {
        workManager.enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.from(AppUpdatedWorker::class.java))
    }

    companion object {
        const val WORK_NAME = "priravo_sdk_app_updated"
    }
}
