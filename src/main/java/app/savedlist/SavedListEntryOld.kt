/*
 * Reads the four long columns of the cursor's current row once, at construction, so later cursor
 * moves don't change these values.
 */
package app.savedlist

import android.database.Cursor
import app.livedata.readLong

class SavedListEntryOld(cursor: Cursor) {
    val rowId: Long = cursor.readLong("_id")
    val position: Long = cursor.readLong("POSITION")
    val checked: Long = cursor.readLong("CHECKED")
    val shoppingListId: Long = cursor.readLong("SHOPPING_LIST_ID")
}
