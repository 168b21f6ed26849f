/*
 * Thin wrapper that schedules the notification config fetch on an injected WorkManager instance.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.worker

import androidx.work.WorkManager

class FetchNotificationScheduler(private val workManager: WorkManager) {
    fun schedule() {
        FetchNotificationConfigWorker.enqueueFetch(workManager)
    }
}
