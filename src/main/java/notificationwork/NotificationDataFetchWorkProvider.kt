package notificationwork

/** The silent-push types stored for the notification data fetch work. */
interface NotificationDataFetchWorkProvider {
    fun getSilentPushTypes(): Set<String>
}
