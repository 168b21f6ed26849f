package notificationwork

/** Stores the silent-push types the fetch work will ask for. */
interface NotificationDataFetchWorkSaver {
    fun saveNotificationTypes(types: Set<String>)
}
