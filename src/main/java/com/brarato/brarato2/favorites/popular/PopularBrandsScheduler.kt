/*
 * Queues the popular-brands fetch on the held WorkManager through the worker's enqueue.
 */
package com.brarato.brarato2.favorites.popular

import androidx.work.WorkManager

class PopularBrandsScheduler(private val workManager: WorkManager) {

    fun schedule() {
        FetchPopularBrandsWorker.enqueue(workManager)
    }
}
