/*
 * Takes a raw silent push type string, converts and stores it as a set, then schedules
 * NotificationDataFetchWorker to process it.
 */
package com.brarato.brarato.notifications.data

import androidx.work.WorkManager
import app.remoteconfig.StringToListConverter
import notificationwork.NotificationDataFetchWorkSaver

class NotificationDataSaver(
    private val workManager: WorkManager,
    private val stringToListConverter: StringToListConverter,
    private val notificationDataFetchWorkSaver: NotificationDataFetchWorkSaver,
) {

    fun saveAndEnqueue(silentPushTypes: String?) {
        // Null, empty or whitespace-only input saves nothing and enqueues nothing.
        if (silentPushTypes.isNullOrBlank()) return

        val notificationTypesList = stringToListConverter.convert(silentPushTypes)
        // toSet drops duplicate types. Saving happens before enqueueing, so the work has stored
        // types to read.
        notificationDataFetchWorkSaver.saveNotificationTypes(notificationTypesList.toSet())

        NotificationDataFetchWorker.enqueue(workManager)
    }
}
