/*
 * Passes the injected WorkManager to UploadFcmIdWorker.enqueue whenever schedule is called.
 */
package com.brarato.brarato2.services.messaging

import androidx.work.WorkManager

class UploadFcmIdWorkScheduler(private val workManager: WorkManager) {

    fun schedule() {
        UploadFcmIdWorker.enqueue(workManager)
    }
}
