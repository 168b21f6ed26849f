/*
 * Returns leaflets by id. Only ids missing from LeafletCache are fetched, in one BlixService batch
 * call, and the result is stored in the cache. Every requested id is then read back from the
 * cache.
 */
package app.consent2

import androidx.collection.LongSparseArray
import com.brarato.api.BlixService
import com.brarato.api.model.leaflet.LeafletBatchRequest
import com.brarato.api.model.leaflet.LeafletWithBrandAndPages

class LeafletsBatchFetcher(
    private val blixService: BlixService,
    private val leafletsBatchStorage: LeafletCache
) {
    /**
     * first() throws NoSuchElementException if the id is neither cached nor in the fetched batch.
     */
    suspend fun getLeafletWithBrandAndPages(leafletId: Long): LeafletWithBrandAndPages =
        getLeafletsWithBrandAndPages(listOf(leafletId)).first()

    suspend fun getLeafletsWithBrandAndPages(leafletsIds: List<Long>): List<LeafletWithBrandAndPages> {
        val currentlyNotCachedLeaflets = leafletsIds.filter { leafletsBatchStorage.cache[it] == null }
        return if (currentlyNotCachedLeaflets.isEmpty()) {
            leafletsBatchStorage.cache.toList(leafletsIds)
        } else {
            val requestBody = LeafletBatchRequest(currentlyNotCachedLeaflets)
            val fetchedLeaflets = blixService.getMultipleLeaflets(requestBody)
            leafletsBatchStorage.storeLeaflets(fetchedLeaflets)
            leafletsBatchStorage.cache.toList(leafletsIds)
        }
    }

    /**
     * Keeps the input order, repeats duplicate ids and drops ids still absent, so [1, 2] with only
     * 1 cached afterwards yields one leaflet.
     */
    private fun LongSparseArray<LeafletWithBrandAndPages>.toList(
        leafletsIds: List<Long>
    ): List<LeafletWithBrandAndPages> =
        leafletsIds.mapNotNull { this[it] }
}
