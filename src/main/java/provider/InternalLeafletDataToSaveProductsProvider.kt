package provider

import androidx.collection.LongSparseArray
import com.brarato.brarato2.activities.shoppinglist.management.sync.NoInternetException
import converter.LeafletPageDataConverter
import converter.ToSaveLeafletConverter
import app.consent2.DataFetcher
import app.consent2.LeafletsBatchFetcher
import model.LeafletDataToSave
import runner.SuspendBlockRunner

class InternalLeafletDataToSaveProductsProvider(
    private val dataFetcher: DataFetcher,
    private val leafletsBatchFetcher: LeafletsBatchFetcher,
    private val toSaveLeafletConverter: ToSaveLeafletConverter,
    private val leafletPageDataConverter: LeafletPageDataConverter,
) {

    /**
     * Retrieves the missing leaflets details (brand and pages) inaccessible via the [dataFetcher]
     * using [leafletsBatchFetcher] and converts them to [LeafletDataToSave].
     */
    @Throws(NoInternetException::class)
    private suspend fun getMissingLeafletsPagesDataToSaveProducts(leafletIds: List<Long>): List<LeafletDataToSave> {
        val leaflets = SuspendBlockRunner.run {
            leafletsBatchFetcher.getLeafletsWithBrandAndPages(leafletIds)
        }
        return leaflets.map { leafletPageDataConverter.convert(it) }
    }

    /**
     * Retrieves the details of leaflets represented by the given IDs.
     * @param leafletIds The set of leaflet IDs for which data should be retrieved.
     * @return An instance of [LongSparseArray] containing the fetched leaflets data, keyed by leaflet ID.
     */
    @Throws(NoInternetException::class)
    suspend fun getLeafletsDataToSaveProducts(leafletIds: Set<Long>): LongSparseArray<LeafletDataToSave> {
        // Keyed by leaflet id, so each id holds at most one entry.
        val result = LongSparseArray<LeafletDataToSave>()
        val missingIds = mutableListOf<Long>()

        val leafletsWithShops = SuspendBlockRunner.run {
            dataFetcher.getLeafletsMap()
        }
        // Leaflets already known to dataFetcher are converted locally; the rest are gathered so
        // they can be fetched in one batch.
        leafletIds.forEach { leafletId ->
            leafletsWithShops[leafletId]?.let { leaflet ->
                // from the `dataFetcher`
                result.put(leafletId, toSaveLeafletConverter.convert(leaflet))
            } ?: run {
                // from the `leafletsBatchFetcher`
                missingIds.add(leafletId)
            }
        }

        // Skips the network batch call when every leaflet was found locally.
        if (missingIds.isEmpty()) return result
        // Batch results are keyed by their own id. Any requested id the batch does not return is
        // simply missing from the result.
        getMissingLeafletsPagesDataToSaveProducts(missingIds).forEach { data ->
            result.put(data.id, data)
        }

        return result
    }
}
