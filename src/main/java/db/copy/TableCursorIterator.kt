/*
 * Calls an action for each row of a table inside one transaction.
 */
package db.copy

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.database.util.queryAll
import app.database.util.runInTransaction

class TableCursorIterator {

    fun forEachRow(
        database: SQLiteDatabase,
        tableName: String,
        action: (Cursor) -> Unit
    ) {
        database.runInTransaction { iterateRows(tableName, action, this) }
    }

    private fun iterateRows(tableName: String, action: (Cursor) -> Unit, transactionDatabase: SQLiteDatabase) {
        // The action receives the live cursor at its current row, and use closes it after the
        // loop, so the action should read values, not keep or move the cursor.
        transactionDatabase.queryAll(tableName)?.use {
            while (it.moveToNext()) {
                action.invoke(it)
            }
        }
    }
}
