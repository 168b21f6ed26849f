/*
 * Copies legacy leaflet product rows, with their marked page areas, into the shopping list
 * database as LeafletProduct entities in one insert call.
 */
package savedleafletproduct

import app.database.entity.LeafletProduct
import com.brarato.database.ShoppingListDatabase

class SavedLeafletProductMigrator {
    fun migrate(savedLeafletProducts: Set<SavedLeafletProductData>, destinationDatabase: ShoppingListDatabase) {
        destinationDatabase.shoppingListProductDao().insertLeafletProducts(savedLeafletProducts.map {
            // Arguments are positional, so the four corner coordinates must stay in this order.
            LeafletProduct(
                it.id, it.name, it.listEntryId, it.leafletPageId, it.topLeftX, it.topLeftY, it.bottomRightX, it.bottomRightY,
                it.price, it.quantity, it.categoryId, it.status, it.redirectType, it.redirectDeeplink, it.redirectName
            )
        })
    }
}
