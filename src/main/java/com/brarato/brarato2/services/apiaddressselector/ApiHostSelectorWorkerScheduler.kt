/*
 * Wrapper holding a WorkManager so callers can enqueue the API host selector worker.
 */
package com.brarato.brarato2.services.apiaddressselector

import androidx.work.WorkManager

class ApiHostSelectorWorkerScheduler(private val workManager: WorkManager) {

    fun enqueue() {
        ApiHostSelectorWorker.enqueue(workManager)
    }
}
