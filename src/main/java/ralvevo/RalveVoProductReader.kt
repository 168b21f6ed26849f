/*
 * Queries the SAVED_EXTENDED_IMAGE_PRODUCT table of a raw SQLite database through
 * CursorListReader. It passes the SavedImageProductData constructor to build each model from the
 * cursor.
 */
package ralvevo

import android.database.sqlite.SQLiteDatabase
import app.database.CursorListReader

class RalveVoProductReader(private val cursorToModelConverter: CursorListReader) {

    fun getRalveVoProducts(sourceDatabase: SQLiteDatabase) = cursorToModelConverter.queryAll(
        sourceDatabase,
        "SAVED_EXTENDED_IMAGE_PRODUCT",
        ::SavedImageProductData
    )
}
