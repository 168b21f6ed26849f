/*
 * Reads stored leaflet id lists from preferences as comma-separated strings and parses them into
 * lists of Long.
 */
package app.notifications

import telvavo.NotificationTelvaVoPreferencesProvider

class NotificationLastNewLeafletIdsProvider(
    private val preferencesProvider: NotificationTelvaVoPreferencesProvider,
) {
    fun getLastNewLeafletIds(): List<Long> = parseIds(preferencesProvider.getLastNotificationNewLeafletIds())

    fun getNewLeafletIds(): List<Long> = parseIds(preferencesProvider.getBottomSheetNewLeafletIdsToShow())

    private fun parseIds(idsString: String): List<Long> =
        if (idsString.isEmpty()) {
            emptyList()
        } else {
            // Only outer whitespace is trimmed, so " 3,7 " gives [3, 7]. A piece that is not a
            // number makes toLong throw.
            idsString.trim().split(",").map { it.toLong() }
        }
}
