/*
 * Snapshots the old table's columns from the cursor's current row at construction, so later cursor
 * moves leave these values unchanged.
 */
package db.brandinteraction

import android.database.Cursor
import app.livedata.CursorReader

class BrandInteractionStateCursorModel(cursor: Cursor) {

    val rowId = CursorReader.getLong(cursor, "_id")
    val favourite = CursorReader.getInt(cursor, "FAVOURITE")
    val numberOfFullySeenLeaflets = CursorReader.getLong(
        cursor,
        "NUMBER_OF_FULLY_SEEN_LEAFLETS"
    )
    val firstFetchTime = CursorReader.getLong(cursor, "FIRST_FETCH_TIME")
    val lastFetchTime = CursorReader.getLong(cursor, "LAST_FETCH_TIME")
    /**
     * Read as nullable, unlike the other columns, because an open time may be absent.
     */
    val lastOpenTime = CursorReader.getLongOrNull(cursor, "LAST_OPEN_TIME")
}
