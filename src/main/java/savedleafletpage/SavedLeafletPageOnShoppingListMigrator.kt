/*
 * Copies legacy leaflet page rows into the shopping list database as LeafletPageOnShoppingList
 * entities, keeping each id, page and list entry, in one insert call.
 */
package savedleafletpage

import app.database.entity.LeafletPageOnShoppingList
import com.brarato.database.ShoppingListDatabase

class SavedLeafletPageOnShoppingListMigrator {
    fun migrate(savedPages: Set<SavedLeafletPageOnShoppingListData>, destinationDatabase: ShoppingListDatabase) {
        destinationDatabase.shoppingListProductDao().insertLeafletPagesOnShoppingList(savedPages.map {
            // Arguments are positional and must keep the entity constructor's order.
            LeafletPageOnShoppingList(
                it.id, it.leafletPageId, it.listEntryId, it.customName, it.price, it.quantity, it.categoryId, it.status,
                it.redirectType, it.redirectDeeplink, it.redirectName
            )
        })
    }
}
