/*
 * Getters and a setter for one flag: notification privilege granted previously.
 */
package permission

interface NotificationPermissionHistory {
    fun isNotificationPrivilegeGrantedPreviously(): Boolean
    fun hasNotificationPrivilegeGrantedPreviously(): Boolean
    fun setNotificationPrivilegeGrantedPreviously(value: Boolean)
}
