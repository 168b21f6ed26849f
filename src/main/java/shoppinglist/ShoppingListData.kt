/*
 * Reads one shopping list row from the cursor's current position during construction. The cursor
 * must therefore already point at a row that has the named columns. The three nullable string
 * columns may be absent values, while the rest are required.
 */
package shoppinglist

import android.database.Cursor
import app.livedata.readInt
import app.livedata.readLong
import app.livedata.readLongOrDefault
import app.livedata.readString
import app.livedata.readStringOrNull

internal class ShoppingListData(cursor: Cursor) {
    val id: Long = cursor.readLong("_id")
    val name: String = cursor.readString("NAME")
    val listType: Int = cursor.readInt("LIST_TYPE")
    val syncId: String? = cursor.readStringOrNull("SYNC_ID")
    val syncVersionHash: String? = cursor.readStringOrNull("SYNC_VERSION_HASH")
    val subscribersVersionHash: String? = cursor.readStringOrNull("SUBSCRIBERS_VERSION_HASH")
    /**
     * Stored as an int flag; ShoppingListCreator treats any value above 0 as true.
     */
    val myOwn: Int = cursor.readInt("MY_OWN")
    val lastUserUsageTimeInMillis: Long = cursor.readLong("LAST_USER_USAGE_TIME_IN_MILLIS")
    val clearedListBySync: Int = cursor.readInt("CLEARED_LIST_BY_SYNC")
    val sortType: Int = cursor.readInt("SORT_TYPE")
    val idempotencyKey: String? = cursor.readStringOrNull("IDEMPOTENCY_KEY")
    /**
     * Only this column is read with a default, 0, unlike every other field here.
     */
    val lastSaveTimeInMillis: Long = cursor.readLongOrDefault("LAST_SAVE_TIME_IN_MILLIS", 0)
}
