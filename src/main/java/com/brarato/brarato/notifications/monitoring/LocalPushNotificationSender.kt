/*
 * Reports a locally built push as shown by wrapping its message text in a one-field JSON object.
 * It is queued with the LOCAL_PUSH source and SYSTEM type.
 */
package com.brarato.brarato.notifications.monitoring

import androidx.work.WorkManager
import notification.NotificationSource
import notification.NotificationType
import org.json.JSONObject
import time.TimeProvider

class LocalPushNotificationSender(
    private val workManager: WorkManager,
    private val timeProvider: TimeProvider
) {
    companion object {
        /**
         * This is the only key of the content object: a message "Hi" becomes {"message":"Hi"}
         * before it is serialized into the work data as text.
         */
        private const val MESSAGE_FIELD_NAME = "message"
    }

    fun sendLocalPushInfo(notificationPushId: String, notificationTitle: String, notificationMessage: String) {
        SendInfoToServerAboutShowedNotificationWorker.enqueueNotificationInfo(
            workManager = workManager,
            notificationPushId = notificationPushId,
            notificationTitle = notificationTitle,
            notificationContent = JSONObject(mapOf(MESSAGE_FIELD_NAME to notificationMessage)),
            notificationSource = NotificationSource.LOCAL_PUSH,
            notificationType = NotificationType.SYSTEM,
            receivedDateInSeconds = timeProvider.now()
        )
    }
}
