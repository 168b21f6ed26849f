/*
 * Schema migration, registered with the number 27, that adds a CLEARED_LIST_BY_SYNC column to
 * SHOPPING_LIST_4 through MigrationHelper.
 */
package app.database.migration

import android.database.sqlite.SQLiteDatabase
import brand.migration.Migration
import app.database.util.DatabaseUtils
import app.database.migration.MigrationHelper

class ShoppingListClearedFlagMigration : Migration(27) {
    override fun migrate(database: SQLiteDatabase) {
        // The existence check makes the step do nothing on databases that have no SHOPPING_LIST_4
        // table.
        if (DatabaseUtils.tableExists(database, "SHOPPING_LIST_4")) {
            MigrationHelper.addColumn(database, "SHOPPING_LIST_4", "CLEARED_LIST_BY_SYNC", "FALSE")
        }
    }

    companion object
}
