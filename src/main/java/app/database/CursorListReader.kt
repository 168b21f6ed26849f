/*
 * Reads every row of a table into a list inside a transaction, turning each cursor position into
 * an item with a caller-supplied converter.
 */
package app.database

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.database.util.DatabaseUtils

class CursorListReader {

    private fun <T : Any> queryAllInto(
        tableName: String,
        list: MutableList<T>,
        converter: (Cursor) -> T,
        db: SQLiteDatabase
    ) {
        // A null cursor leaves the list empty, and use closes the cursor even if the converter
        // throws.
        val cursor: Cursor? = DatabaseUtils.selectAll(db, tableName)
        cursor?.use {
            while (it.moveToNext()) {
                list.add(converter(it))
            }
        }
    }

    fun <T : Any> queryAll(
        database: SQLiteDatabase,
        tableName: String,
        converter: (Cursor) -> T
    ): List<T> {
        val data = mutableListOf<T>()
        DatabaseUtils.runInTransaction(database) {
            queryAllInto(tableName, data, converter, this)
        }
        return data
    }
}
