/*
 * Copies rows from SAVED_LIST_ENTRY_2 into SAVED_LIST_ENTRY_3 through TableCopier. Each cursor row
 * is wrapped in a SavedListEntryOld, and SavedListEntryContentValuesCreator builds the new row's
 * values.
 */
package app.savedlist

import android.content.ContentValues
import android.database.Cursor
import db.copy.ContentValuesCreator
import db.copy.TableCopier

class SavedListEntry2To3Migration(
    private val savedListEntry3ContentValuesCreator: SavedListEntryContentValuesCreator
) : TableCopier(
    oldTableName = "SAVED_LIST_ENTRY_2",
    newTableName = "SAVED_LIST_ENTRY_3",
    contentValuesFromCursorCreator = object : ContentValuesCreator<Cursor> {
        /**
         * Reads only the cursor's current row, which must hold the four columns that
         * SavedListEntryOld reads.
         */
        override fun toContentValues(oldModel: Cursor): ContentValues {
            val savedListEntryOld = SavedListEntryOld(oldModel)
            return savedListEntry3ContentValuesCreator.toContentValues(savedListEntryOld)
        }
    }
)
