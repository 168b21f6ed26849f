package savedsimpleproduct

import app.database.entity.SimpleProduct
import com.brarato.database.ShoppingListDatabase

class SavedSimpleProductMigrator {
    /**
     * Writes the whole set in one insert, keeping each row's id and list entry.
     */
    fun migrate(savedSimpleProducts: Set<SavedSimpleProductData>, destinationDatabase: ShoppingListDatabase) {
        destinationDatabase.shoppingListProductDao().insertSimpleProducts(savedSimpleProducts.map {
            SimpleProduct(it.id, it.name, it.listEntryId, it.quantity, it.price, it.categoryId, it.status)
        })
    }
}
