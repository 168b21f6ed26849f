package notificationwork

/** Clears the stored silent-push types once their notifications are shown. */
interface NotificationDataFetchWorkRemover {
    fun removeNotificationTypes()
}
