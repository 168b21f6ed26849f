/*
 * Drops a table by delegating to the migration helper.
 */
package app.database

import android.database.sqlite.SQLiteDatabase
import app.database.migration.MigrationHelper

class TableDropper {

    fun dropTable(database: SQLiteDatabase, tableName: String) {
        MigrationHelper.dropTable(database, tableName)
    }
}
