/*
 * Configures TableCopier to copy BRAND_INTERACTION_STATE into BRAND_INTERACTION_STATE_2. Each
 * cursor row is wrapped in a cursor model, and the injected creator maps it to new-table columns.
 */
package db.brandinteraction

import android.content.ContentValues
import android.database.Cursor
import db.copy.ContentValuesCreator
import db.copy.TableCopier

class BrandInteractionState2DataMigrator(
    private val brandInteractionState2ContentValuesCreator: BrandInteractionStateContentValuesCreator
) : TableCopier(
    "BRAND_INTERACTION_STATE",
    "BRAND_INTERACTION_STATE_2",
    object : ContentValuesCreator<Cursor> {
        override fun toContentValues(oldModel: Cursor): ContentValues {
            // The model reads every column in its constructor, so it must be built while the
            // cursor is on this row.
            val cursorModel = BrandInteractionStateCursorModel(oldModel)
            return brandInteractionState2ContentValuesCreator.toContentValues(cursorModel)
        }
    }
)
