/*
 * Copies legacy image product rows into the shopping list database: each row becomes an
 * ImageProduct that keeps its id and list entry, and all of them go in one insert call.
 */
package savedimage

import app.database.entity.ImageProduct
import com.brarato.database.ShoppingListDatabase

class SavedImageProductMigrator {
    fun migrate(savedImageProducts: Set<SavedImageProductData>, destinationDatabase: ShoppingListDatabase) {
        destinationDatabase.shoppingListProductDao().insertImageProducts(savedImageProducts.map {
            ImageProduct(it.id, it.name, it.fileName, it.imageUrl, it.listEntryId, it.price, it.quantity, it.categoryId, it.status)
        })
    }
}
