/*
 * Schedules favourite-brands synchronization by calling the worker's enqueue with the held
 * WorkManager.
 */
package com.brarato.brarato2.favorites

import androidx.work.WorkManager

class FavouriteBrandsSyncScheduler(private val workManager: WorkManager) {

    fun schedule() {
        FavouriteBrandsLocalToServerSynchronizationWorker.enqueue(workManager)
    }
}
