package notificationconfig

/**
 * Drops the stored notification config and its downloaded flag.
 */
interface NotificationConfigClearer {
    fun clearNotificationConfig()
}
