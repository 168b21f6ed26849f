/*
 * Runs as migration 6. It moves shopping lists into the ShoppingList2 table and saved list entries
 * into the third-version table, then drops the old tables. Each pair runs in this order: create
 * the new table, copy the rows, drop the source.
 */
package migrations2

import app.database.migration.MigrationHelper
import android.database.sqlite.SQLiteDatabase
import app.savedlist.SavedListEntry2To3Migration
import app.savedlist.SavedListEntry3TableCreator
import brand.migration.Migration
import shoppinglist.ShoppingList2TableCreator
import shoppinglist.ShoppingListToShoppingList2DataMigrator

class ShoppingListMigration6(
    private val shoppingList2TableCreator: ShoppingList2TableCreator,
    private val shoppingListToShoppingList2DataMigrator: ShoppingListToShoppingList2DataMigrator,
    private val savedListEntry3TableCreator: SavedListEntry3TableCreator,
    private val savedListEntry3DataMigrator: SavedListEntry2To3Migration,
) : Migration(6) {
    /**
     * Dropping a table before its copy step would lose its rows, so each drop comes last in its
     * group.
     */
    override fun migrate(database: SQLiteDatabase) {
        shoppingList2TableCreator.createTable(database)
        shoppingListToShoppingList2DataMigrator.copyTable(database)
        runShoppingListSql(database)
        savedListEntry3TableCreator.createTable(database)
        savedListEntry3DataMigrator.copyTable(database)
        runSavedListEntry2Sql(database)
    }

    private fun runSavedListEntry2Sql(database: SQLiteDatabase) {
        MigrationHelper.dropTable(database, "SAVED_LIST_ENTRY_2")
    }

    private fun runShoppingListSql(database: SQLiteDatabase) {
        MigrationHelper.dropTable(database, "SHOPPING_LIST")
    }
}
