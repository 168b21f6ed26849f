/*
 * Reads stored times: the notification prompt's last brand-screen and main-screen showings, its
 * closing, and permission withdrawal.
 */
package permission

interface NotificationPermissionPromptInfoProvider {
    fun getLastNotificationPromptShowOnBrandScreenTime(): Long
    fun getLastNotificationPromptShowOnMainScreenTime(): Long
    fun getNotificationPrivilegePromptCloseTime(): Long
    fun getNotificationPrivilegeWithdrawTime(): Long
}
