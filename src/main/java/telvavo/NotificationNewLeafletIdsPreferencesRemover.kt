/*
 * Declares one operation, clearLastNotificationNewLeafletIds, with no arguments or result.
 */
package telvavo

interface NotificationNewLeafletIdsPreferencesRemover {
    fun clearLastNotificationNewLeafletIds()
}
