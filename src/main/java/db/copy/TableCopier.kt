/*
 * Copies every row of oldTableName into newTableName inside one transaction, converting each
 * cursor row to ContentValues through the supplied creator.
 */
package db.copy

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.database.util.queryAll
import app.database.util.runInTransaction

open class TableCopier(
    private val oldTableName: String,
    private val newTableName: String,
    private val contentValuesFromCursorCreator: ContentValuesCreator<Cursor>
) {
    fun copyTable(database: SQLiteDatabase) {
        database.runInTransaction { copyRows(database, this) }
    }

    private fun copyRows(database: SQLiteDatabase, transactionDatabase: SQLiteDatabase) {
        // A null result from queryAll copies nothing. Rows are inserted through database, and any
        // insert that returns -1 is ignored, so the loop goes on.
        transactionDatabase.queryAll(oldTableName)?.use {
            while (it.moveToNext()) {
                val contentValues: ContentValues = contentValuesFromCursorCreator.toContentValues(it)
                database.insert(newTableName, null, contentValues)
            }
        }
    }
}
