/*
 * Wrapper holding a WorkManager so callers can enqueue the advertising ID worker.
 */
package com.brarato.brarato2.services

import androidx.work.WorkManager

class AdvertisingIdWorkerScheduler(private val workManager: WorkManager) {

    fun enqueue() {
        AdvertisingIdWorker.enqueue(workManager)
    }
}
