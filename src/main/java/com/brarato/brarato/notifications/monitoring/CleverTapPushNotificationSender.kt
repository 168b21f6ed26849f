/*
 * Reports a CleverTap push that was displayed by forwarding it to the showed-notification worker,
 * tagged CLEVER_TAP_PUSH and EXTERNAL and stamped with the current time.
 */
package com.brarato.brarato.notifications.monitoring

import androidx.work.WorkManager
import notification.NotificationSource
import notification.NotificationType
import org.json.JSONObject
import time.TimeProvider

class CleverTapPushNotificationSender(
    private val workManager: WorkManager,
    private val timeProvider: TimeProvider
) {
    fun sendCleverTapPushInfo(
        notificationPushId: String,
        notificationTitle: String,
        notificationContent: JSONObject
    ) {
        // The push id also names the unique work, so repeated reports for one push queue behind
        // each other instead of running in parallel.
        SendInfoToServerAboutShowedNotificationWorker.enqueueNotificationInfo(
            workManager = workManager,
            notificationPushId = notificationPushId,
            notificationTitle = notificationTitle,
            notificationContent = notificationContent,
            notificationSource = NotificationSource.CLEVER_TAP_PUSH,
            notificationType = NotificationType.EXTERNAL,
            receivedDateInSeconds = timeProvider.now()
        )
    }
}
