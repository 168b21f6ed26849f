/*
 * Resolves a leaflet id to a cover built from the locally fetched leaflets map, with one server
 * fetch as a fallback. A miss first asks isElsaVanDue; if no refresh is due it throws
 * LeafletNotFoundException. Otherwise it fetches and saves the shop list, records the refresh
 * time, then looks up again and throws the same exception if the id is still absent.
 */
package app.leaflet.fetch

import app.consent2.DataFetcher
import app.leaflet.page.LeafletCover
import com.brarato.brarato2.utils.fabric.LeafletNotFoundException

class LeafletWithShopExtendedFetcher(
    private var dataFetcher: DataFetcher,
    private val shouldRefreshLeafletsProvider: ElsaVanChecker,
    private val leafletsRefreshLastTimeUpdater: LeafletsRefreshLastTimeUpdater,
    private val leafletCoverInfoCreator: LeafletCoverFactory
) {
    suspend fun getLeafletCoverInfoByLeafletId(leafletId: Long): LeafletCover {
        getLeafletCoverInfo(leafletId)?.let { return it }

        // Not known locally: refetch the leaflets from the server only when a refresh is due
        val isLeafletsFetchNeeded = shouldRefreshLeafletsProvider.isElsaVanDue()
        if (!isLeafletsFetchNeeded) {
            throw LeafletNotFoundException(leafletId)
        }

        refreshLeaflets()
        // The time is recorded only after the fetch returns, so a fetch that throws leaves the
        // stored time unchanged.
        leafletsRefreshLastTimeUpdater.updateLastRefreshTime()

        return getLeafletCoverInfoOrThrowLeafletNotFoundException(leafletId)
    }

    private suspend fun getLeafletCoverInfoOrThrowLeafletNotFoundException(leafletId: Long): LeafletCover =
        getLeafletCoverInfo(leafletId) ?: throw LeafletNotFoundException(leafletId)

    private suspend fun getLeafletCoverInfo(leafletId: Long): LeafletCover? =
        dataFetcher.getLeafletsMap()[leafletId]?.let {
            leafletCoverInfoCreator.create(
                it.leaflet.coverImpressionPixels,
                it.shop
            )
        }

    private suspend fun refreshLeaflets() {
        dataFetcher.getShopListAfterFetchFromServerAndSaveToStorage()
    }
}
