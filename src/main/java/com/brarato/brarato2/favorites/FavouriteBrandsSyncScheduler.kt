package com.brarato.brarato2.favorites

import K3.O_2

/**
 * Each schedule call enqueues under the worker's single work name.
 */
class FavouriteBrandsSyncScheduler(private val workManager: O_2) {

    fun schedule() {
        FavouriteBrandsLocalToServerSynchronizationWorker.enqueue(workManager)
    }
}
