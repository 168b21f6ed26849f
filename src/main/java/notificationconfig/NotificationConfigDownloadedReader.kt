package notificationconfig

/**
 * Whether the notification config worker has stored a config since it was last cleared.
 */
interface NotificationConfigDownloadedReader {
    fun isNotificationConfigDownloaded(): Boolean
}
