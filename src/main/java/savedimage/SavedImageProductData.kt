/*
 * Reads every column in its constructor, so the cursor must already sit on a row that has each
 * named column. PRICE and CATEGORY_ID are read with nullable helpers and the other columns with
 * non-null ones. listEntryId fulfils ShoppingListItem.
 */
package savedimage

import android.database.Cursor
import app.livedata.readFloat
import app.livedata.readLong
import app.livedata.readLongOrNull
import app.livedata.readString
import shoppinglist.migration.ShoppingListItem

/**
 * One row of the legacy SAVED_IMAGE_PRODUCT_2, read by column name when constructed.
 */
class SavedImageProductData(cursor: Cursor) : ShoppingListItem {
    val id: Long = cursor.readLong("_id")
    val name: String = cursor.readString("NAME")
    val fileName: String = cursor.readString("FILE_NAME")
    val imageUrl: String = cursor.readString("IMAGE_URL")
    val price: Long? = cursor.readLongOrNull("PRICE")
    val quantity: Float = cursor.readFloat("QUANTITY")
    val categoryId: Long? = cursor.readLongOrNull("CATEGORY_ID")
    val status: String = cursor.readString("STATUS")
    override val listEntryId: Long = cursor.readLong("LIST_ENTRY_ID")
}
