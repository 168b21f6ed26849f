/*
 * Two notification prompt show counts; only getNotificationPrivilegePromptAllShowCount's has an
 * incrementer.
 */
package permission

interface NotificationPermissionPromptShowCountManager {
    fun getNotificationPrivilegePromptShowCount(): Int
    fun getNotificationPrivilegePromptAllShowCount(): Int
    fun incrementNotificationPrivilegePromptAllShowCount()
}
