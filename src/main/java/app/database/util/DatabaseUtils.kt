/*
 * Small SQLite helpers. The object holds the logic, and the three top-level extension functions
 * forward to it with the receiver as the database.
 */
package app.database.util

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

object DatabaseUtils {
    /**
     * A table exists when sqlite_master has a row of type 'table' with that name. use closes the
     * cursor whether the table is found or not.
     */
    fun tableExists(database: SQLiteDatabase, tableName: String): Boolean =
        database.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?", arrayOf(tableName))
            .use { it.moveToFirst() }

    // Null when the table is missing.
    fun selectAll(database: SQLiteDatabase, tableName: String): Cursor? =
        if (tableExists(database, tableName)) database.rawQuery("SELECT * FROM \"$tableName\"", null) else null

    /**
     * If block throws, setTransactionSuccessful is skipped and endTransaction rolls back
     * everything the block wrote. The exception still reaches the caller.
     */
    fun runInTransaction(database: SQLiteDatabase, block: SQLiteDatabase.() -> Unit) {
        database.beginTransaction()
        try {
            database.block()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}

fun SQLiteDatabase.tableExists(tableName: String): Boolean = DatabaseUtils.tableExists(this, tableName)

fun SQLiteDatabase.queryAll(tableName: String): Cursor? = DatabaseUtils.selectAll(this, tableName)

fun SQLiteDatabase.runInTransaction(block: SQLiteDatabase.() -> Unit) = DatabaseUtils.runInTransaction(this, block)
