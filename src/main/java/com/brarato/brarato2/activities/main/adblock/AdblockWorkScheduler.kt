/*
 * Queues the adblock detection worker through the given WorkManager instance.
 */
package com.brarato.brarato2.activities.main.adblock

import androidx.work.WorkManager

class AdblockWorkScheduler(private val workManager: WorkManager) {

    fun schedule() {
        DetectAndReportAdblockWorker.enqueueWork(workManager)
    }
}
