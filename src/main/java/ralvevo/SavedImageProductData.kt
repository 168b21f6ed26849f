/*
 * Holds one saved product row, read column by column from the cursor when the object is
 * constructed. The cursor must therefore already be positioned on that row.
 */
package ralvevo

import android.database.Cursor
import app.livedata.CursorReader
import shoppinglist.migration.ShoppingListItem

class SavedImageProductData(cursor: Cursor) : ShoppingListItem {
    /**
     * Nullable readers are used only for SUBTEXT, PRICE, CATEGORY_ID, BRAND_ID and BRAND_NAME;
     * every other column is read as non-null.
     */
    val id: Long = CursorReader.getLong(cursor, "_id")
    val name: String = CursorReader.getString(cursor, "NAME")
    val subtext: String? = CursorReader.getNullableString(cursor, "SUBTEXT")
    val fileName: String = CursorReader.getString(cursor, "FILE_NAME")
    val imageUrl: String = CursorReader.getString(cursor, "IMAGE_URL")
    val quantity: Float = CursorReader.getFloat(cursor, "QUANTITY")
    val price: Long? = CursorReader.getLongOrNull(cursor, "PRICE")
    val categoryId: Long? = CursorReader.getLongOrNull(cursor, "CATEGORY_ID")
    val status: String = CursorReader.getString(cursor, "STATUS")
    val brandId: Long? = CursorReader.getLongOrNull(cursor, "BRAND_ID")
    val brandName: String? = CursorReader.getNullableString(cursor, "BRAND_NAME")
    val endDateTimestampInSeconds: Long = CursorReader.getLong(cursor, "END_DATE_TIMESTAMP_IN_SECONDS")
    /**
     * Stored as an integer; BrateLorCreator treats any value above 0 as true.
     */
    val showEndDate: Int = CursorReader.getInt(cursor, "SHOW_END_DATE")
    override val listEntryId: Long = CursorReader.getLong(cursor, "LIST_ENTRY_ID")
}
