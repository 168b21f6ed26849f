/*
 * Turns a list of leaflet ids into ShopAndLeafletExtended items. Each id is looked up in storage
 * one at a time, and the misses are then fetched together in one batch request. All of this runs
 * on the injected IO dispatcher. Failures are reported and skipped rather than thrown, except
 * cancellation, which is rethrown so the coroutine still stops.
 */
package app.telvavo

import app.consent2.LeafletWithShopExtendedCreator
import app.consent2.DataFetcher
import app.consent2.LeafletsBatchFetcher
import app.consent2.ShopAndLeafletExtended
import app.crashreporting.reportException
import com.brarato.brarato2.utils.fabric.LeafletWithShopNotFoundException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class LeafletWithShopListProvider(
    private val dataFetcher: DataFetcher,
    private val leafletsBatchFetcher: LeafletsBatchFetcher,
    private val leafletWithShopExtendedCreator: LeafletWithShopExtendedCreator,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend fun getLeafletWithShopExtendedFromStorageOrBatch(leafletIds: List<Long>): List<ShopAndLeafletExtended> {
        return withContext(ioDispatcher) {
            // An id is collected here only when storage threw LeafletWithShopNotFoundException;
            // any other failure drops the id entirely.
            val notFoundIds = mutableListOf<Long>()
            val shopsToReturnFromStorage = mutableListOf<ShopAndLeafletExtended>()

            leafletIds.forEach { leafletId ->
                val leafletWithShopExtended = try {
                    dataFetcher.getLeafletWithShopFromStorage(leafletId)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    reportException(e)

                    // Leaflets missing in storage are fetched afterwards in one batch
                    if (e is LeafletWithShopNotFoundException) {
                        notFoundIds.add(e.leafletId)
                    }

                    null
                }

                leafletWithShopExtended?.let { shopsToReturnFromStorage.add(it) }
            }

            // Storage hits come first, in input order, followed by the batch results; an id that
            // fails both ways is absent from the result.
            shopsToReturnFromStorage + fetchNotFoundLeaflets(notFoundIds)
        }
    }

    private suspend fun fetchNotFoundLeaflets(leafletIds: List<Long>): List<ShopAndLeafletExtended> {
        // Skips the batch call when every id was found in storage.
        if (leafletIds.isEmpty()) return emptyList()

        return try {
            leafletsBatchFetcher.getLeafletsWithBrandAndPages(leafletIds).map {
                leafletWithShopExtendedCreator.createLeafletWithShopExtended(it)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failed batch loses all the missing leaflets but keeps the storage results.
            reportException(e)
            emptyList()
        }
    }
}
