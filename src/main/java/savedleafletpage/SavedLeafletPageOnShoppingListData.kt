/*
 * Turns the row a Cursor points at into one legacy leaflet page saved on a shopping list.
 * SavedLeafletPageOnShoppingListMigrator copies each property unchanged into a
 * LeafletPageOnShoppingList.
 */
package savedleafletpage

import android.database.Cursor
import app.livedata.readFloat
import app.livedata.readIntOrNull
import app.livedata.readLong
import app.livedata.readLongOrNull
import app.livedata.readString
import app.livedata.readStringOrNull
import shoppinglist.migration.ShoppingListItem

/**
 * One row of the legacy SAVED_LEAFLET_PAGE_ON_SHOPPING_LIST_2, read by column name when constructed.
 */
class SavedLeafletPageOnShoppingListData(cursor: Cursor) : ShoppingListItem {
    /**
     * Each column is read once, when the object is built, from the cursor's current row.
     */
    val id: Long = cursor.readLong("_id")
    val leafletPageId: Long = cursor.readLong("LEAFLET_PAGE_ID")
    override val listEntryId: Long = cursor.readLong("LIST_ENTRY_ID")
    val customName: String? = cursor.readStringOrNull("CUSTOM_NAME")
    val price: Long? = cursor.readLongOrNull("PRICE")
    val quantity: Float = cursor.readFloat("QUANTITY")
    val categoryId: Long? = cursor.readLongOrNull("CATEGORY_ID")
    val status: String = cursor.readString("STATUS")
    /**
     * The redirect type, deeplink and name are each nullable on their own, so a row may hold any
     * mix of them.
     */
    val redirectType: Int? = cursor.readIntOrNull("REDIRECT_TYPE")
    val redirectDeeplink: String? = cursor.readStringOrNull("REDIRECT_DEEPLINK")
    val redirectName: String? = cursor.readStringOrNull("REDIRECT_NAME")
}
