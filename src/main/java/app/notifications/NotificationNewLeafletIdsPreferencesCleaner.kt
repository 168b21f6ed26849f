/*
 * Clears the stored last-notification leaflet ids through the preferences remover.
 */
package app.notifications

import telvavo.NotificationNewLeafletIdsPreferencesRemover

class NotificationNewLeafletIdsPreferencesCleaner(
    private val preferencesRemover: NotificationNewLeafletIdsPreferencesRemover,
) {
    fun clearPreferences() = preferencesRemover.clearLastNotificationNewLeafletIds()
}
