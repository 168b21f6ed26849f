package permission

/** Records when the notification prompt was shown and when the permission was withdrawn. */
interface NotificationPermissionPreferences {
    fun saveNotificationPromptShowOnMainScreenTime()
    fun saveNotificationPromptShowOnBrandScreenTime()
    fun saveNotificationPrivilegeWithdrawTime()
}
