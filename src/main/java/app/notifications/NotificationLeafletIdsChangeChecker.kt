/*
 * Reports a non-fatal duplicate event when the ids to notify match those stored from the last
 * notification.
 */
package app.notifications

import app.logging.NonFatalLogger

class NotificationLeafletIdsChangeChecker(
    private val lastNewLeafletIdsProvider: NotificationLastNewLeafletIdsProvider,
    private val nonFatalLogger: NonFatalLogger,
) {
    fun checkLeafletIds(leafletIds: List<Long>) {
        val idsFromLastNotification = lastNewLeafletIdsProvider.getLastNewLeafletIds()

        // Compared as sets, so order and repeats are ignored: [2, 1, 1] matches [1, 2].
        if (leafletIds.toSet() == idsFromLastNotification.toSet()) {
            nonFatalLogger.reportTelvaVoNotificationDuplicate()
        }
    }
}
