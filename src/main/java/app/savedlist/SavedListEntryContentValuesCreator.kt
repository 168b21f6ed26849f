/*
 * Maps an old saved-list entry to SAVED_LIST_ENTRY_3 column values, keeping its id, position,
 * checked state and shopping-list id.
 */
package app.savedlist

import android.content.ContentValues
import db.copy.ContentValuesCreator

class SavedListEntryContentValuesCreator : ContentValuesCreator<SavedListEntryOld> {
    override fun toContentValues(oldModel: SavedListEntryOld): ContentValues = ContentValues().apply {
        put("_id", oldModel.rowId)
        put("POSITION", oldModel.position)
        put("CHECKED", oldModel.checked)
        put("SHOPPING_LIST_ID", oldModel.shoppingListId)
        // The cast selects the String? overload of put, so SYNC_ID is stored as NULL; a bare null
        // would be ambiguous among the overloads.
        put("SYNC_ID", null as String?)
    }
}
