package notificationconfig

/**
 * The version saved with the notification config; empty when none was saved.
 */
interface NotificationConfigVersionReader {
    fun getNotificationConfigVersion(): String
}
