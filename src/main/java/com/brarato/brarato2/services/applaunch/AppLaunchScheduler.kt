/*
 * Lets code schedule the app launch job without calling the worker's companion directly.
 */
package com.brarato.brarato2.services.applaunch

import androidx.work.WorkManager

class AppLaunchScheduler(private val workManager: WorkManager) {
    fun schedule() {
        AppLaunchJobWorker.enqueue(workManager)
    }
}
