/*
 * Gathers every leaflet id referenced by a shared shopping list result and asks the internal
 * provider for the matching save data, keyed by leaflet id.
 */
package provider

import androidx.collection.LongSparseArray
import com.brarato.brarato2.activities.shoppinglist.management.sync.NoInternetException
import model.LeafletDataToSave
import shared.SharedShoppingListResult

class SharedShoppingListLeafletDataProvider(
    private val internalLeafletDataProvider: InternalLeafletDataToSaveProductsProvider,
) {
    @Throws(NoInternetException::class)
    suspend fun getLeafletsDataToSave(result: SharedShoppingListResult): LongSparseArray<LeafletDataToSave> {
        // Uses a set, so a leaflet referenced by several products, images, pages or offers is
        // requested only once.
        val leafletIds = mutableSetOf<Long>()
        with(result) {
            leafletIds.addAll(leafletProducts.map { it.properties.leafletId })
            leafletIds.addAll(leafletImages.map { it.properties.leafletId })
            leafletIds.addAll(leafletPages.map { it.properties.leafletId })
            leafletIds.addAll(universalProductOffers.map { it.properties.offer.leafletId })
        }

        return internalLeafletDataProvider.getLeafletsDataToSaveProducts(leafletIds)
    }
}
