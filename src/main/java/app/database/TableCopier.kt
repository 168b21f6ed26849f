/*
 * Copies all rows of one table into another, and does nothing when the source table does not
 * exist.
 */
package app.database

import android.database.sqlite.SQLiteDatabase
import app.database.util.DatabaseUtils

class TableCopier {

    fun copyTable(database: SQLiteDatabase, sourceTableName: String, destinationTableName: String) {
        if (DatabaseUtils.tableExists(database, sourceTableName)) {
            database.execSQL("INSERT INTO $destinationTableName SELECT * FROM $sourceTableName")
        }
    }
}
