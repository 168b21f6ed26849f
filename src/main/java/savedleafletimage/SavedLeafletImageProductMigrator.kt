/*
 * Copies legacy leaflet image product rows into the shopping list database as LeafletImageProduct
 * entities, all in one insert call.
 */
package savedleafletimage

import app.database.entity.LeafletImageProduct
import com.brarato.database.ShoppingListDatabase

class SavedLeafletImageProductMigrator {
    fun migrate(savedLeafletImageProducts: Set<SavedLeafletImageProductData>, destinationDatabase: ShoppingListDatabase) {
        destinationDatabase.shoppingListProductDao().insertLeafletImageProducts(savedLeafletImageProducts.map {
            // Arguments are positional: here imageUrl comes before fileName, the reverse of the
            // order in the ImageProduct call.
            LeafletImageProduct(
                it.id, it.name, it.imageUrl, it.fileName, it.leafletName, it.pageNumber, it.shopName, it.shopId, it.leafletId,
                it.startDateTimestampInSeconds, it.endDateTimestampInSeconds, it.listEntryId, it.price, it.quantity,
                it.categoryId, it.status
            )
        })
    }
}
