/*
 * Declares storing new leaflet ids as one string, and a notification time.
 */
package telvavo

interface NotificationNewLeafletIdsPreferencesSaver {
    fun saveNewLeafletIds(leafletIds: String)
    fun setLastNotificationTime(time: Long)
}
