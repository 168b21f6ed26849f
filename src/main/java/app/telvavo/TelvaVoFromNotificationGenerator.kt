/*
 * Builds the sorted list of new leaflets for the bottom sheet from the ids of the last new-leaflet
 * notification. The ids are resolved through LeafletWithShopListProvider, and misses are logged as
 * non-fatal. Leaflets that are not new to the user are then dropped, and the rest are sorted with
 * TelvaVoComparator and converted to NewLeafletModel.
 */
package app.telvavo

import app.logging.NonFatalLogger
import app.notifications.NotificationLastNewLeafletIdsProvider
import com.brarato.brarato2.fragments.dialogs.telvavo.model.NewLeafletModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class TelvaVoFromNotificationGenerator(
    private val leafletWithShopListProvider: LeafletWithShopListProvider,
    private val notificationLastNewLeafletIdsProvider: NotificationLastNewLeafletIdsProvider,
    private val telvaVoComparator: TelvaVoComparator,
    private val newLeafletModelConverter: NewLeafletModelConverter,
    private val ioDispatcher: CoroutineDispatcher,
    private val nonFatalLogger: NonFatalLogger,
) {
    /**
     * Returns leaflets from the last new-leaflet notification that are still new to the user,
     * sorted by TelvaVoComparator. The list is empty when there are no ids.
     */
    suspend fun getTelvaVoToShowOnBottomSheet(): List<NewLeafletModel> {
        return withContext(ioDispatcher) {
            val leafletsIds = notificationLastNewLeafletIdsProvider.getNewLeafletIds()

            if (leafletsIds.isEmpty()) return@withContext emptyList<NewLeafletModel>()

            val leafletWithShopsFromStorage = leafletWithShopListProvider
                .getLeafletWithShopExtendedFromStorageOrBatch(leafletsIds)

            // Logging uses every resolved item before the isNewToUser filter, so leaflets the user
            // has already seen do not count as missing.
            reportLeafletIds(leafletsIds, leafletWithShopsFromStorage.map { it.leaflet.id })

            leafletWithShopsFromStorage.filter { it.leaflet.isNewToUser }
                .sortedWith(telvaVoComparator).map(newLeafletModelConverter::convert)
        }
    }

    /**
     * Reports all ids at once when nothing resolved, otherwise only the missing subset; nothing is
     * logged when every id resolved.
     */
    private fun reportLeafletIds(leafletsIds: List<Long>, foundLeafletIds: List<Long>) {
        if (foundLeafletIds.isEmpty()) {
            nonFatalLogger.reportAllTelvaVoForBottomSheetNotFound(leafletsIds)
            return
        }

        // Example: ids [1, 2, 3] with found [1, 3] give [2].
        val notFoundLeafletIds = leafletsIds.minus(foundLeafletIds)

        if (notFoundLeafletIds.isNotEmpty()) {
            nonFatalLogger.reportSeveralTelvaVoForBottomSheetNotFound(notFoundLeafletIds)
        }
    }
}
