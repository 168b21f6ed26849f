/*
 * Turns the row a Cursor points at into one legacy leaflet image product, reading each column by
 * name into a read-only property. SavedLeafletImageProductMigrator then copies these properties
 * into a LeafletImageProduct.
 */
package savedleafletimage

import android.database.Cursor
import app.livedata.readFloat
import app.livedata.readInt
import app.livedata.readLong
import app.livedata.readLongOrNull
import app.livedata.readString
import shoppinglist.migration.ShoppingListItem

/**
 * One row of the legacy SAVED_LEAFLET_IMAGE_PRODUCT_2, read by column name when constructed; the leaflet and
 * shop details are copied into the row.
 */
class SavedLeafletImageProductData(cursor: Cursor) : ShoppingListItem {
    /**
     * All properties are read once, in declaration order, when the object is built, so the cursor
     * must already sit on the wanted row.
     */
    val id: Long = cursor.readLong("_id")
    val name: String = cursor.readString("NAME")
    val imageUrl: String = cursor.readString("IMAGE_URL")
    val fileName: String = cursor.readString("FILE_NAME")
    val leafletName: String = cursor.readString("LEAFLET_NAME")
    val pageNumber: Int = cursor.readInt("PAGE_NUMBER")
    val shopName: String = cursor.readString("SHOP_NAME")
    val shopId: Long = cursor.readLong("SHOP_ID")
    val leafletId: Long = cursor.readLong("LEAFLET_ID")
    /**
     * Both validity bounds are nullable, so a row may carry either, both or neither.
     */
    val startDateTimestampInSeconds: Long? = cursor.readLongOrNull("START_DATE_TIMESTAMP_IN_SECONDS")
    val endDateTimestampInSeconds: Long? = cursor.readLongOrNull("END_DATE_TIMESTAMP_IN_SECONDS")
    override val listEntryId: Long = cursor.readLong("LIST_ENTRY_ID")
    val price: Long? = cursor.readLongOrNull("PRICE")
    val quantity: Float = cursor.readFloat("QUANTITY")
    val categoryId: Long? = cursor.readLongOrNull("CATEGORY_ID")
    val status: String = cursor.readString("STATUS")
}
