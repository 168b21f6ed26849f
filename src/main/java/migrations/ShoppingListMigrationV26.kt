/*
 * Runs as migration 26 on a raw SQLiteDatabase and touches seven saved-product tables and the
 * SHOPPING_LIST_4 table. Before each step, tableExists checks that its table is present, so a
 * database missing some of these tables still migrates the rest without error. All seven product
 * steps share setActiveStatus, which passes the new STATUS value to MigrationHelper.
 */
package migrations

import android.database.sqlite.SQLiteDatabase
import brand.migration.Migration
import com.brarato.api.model.shoppinglist.item.add.ShoppingListElementStatus
import app.database.util.tableExists
import app.database.migration.MigrationHelper

/**
 * Sets the active status on the saved product tables and clears the shopping list sync hash.
 */
class ShoppingListMigrationV26 : Migration(26) {

    /**
     * Passes the ACTIVE enum's status value, not the enum itself, as the new value for the STATUS
     * column of tableName.
     */
    private fun setActiveStatus(database: SQLiteDatabase, tableName: String) =
        MigrationHelper.setColumnValue(
            database,
            tableName,
            "STATUS",
            ShoppingListElementStatus.ACTIVE.status
        )

    private fun clearSyncVersionHash(database: SQLiteDatabase) {
        // Skipped when SHOPPING_LIST_4 is absent, so a database without that table still finishes
        // the migration.
        if (database.tableExists("SHOPPING_LIST_4")) {
            MigrationHelper.setColumnNull(
                database,
                "SHOPPING_LIST_4",
                "SYNC_VERSION_HASH",
                null
            )
        }
    }

    private fun migrateRalveVoProduct(database: SQLiteDatabase) {
        if (database.tableExists("SAVED_EXTENDED_IMAGE_PRODUCT")) {
            setActiveStatus(database, "SAVED_EXTENDED_IMAGE_PRODUCT")
        }
    }

    private fun migrateSavedImageProduct(database: SQLiteDatabase) {
        if (database.tableExists("SAVED_IMAGE_PRODUCT_2")) {
            setActiveStatus(database, "SAVED_IMAGE_PRODUCT_2")
        }
    }

    private fun migrateSavedLeafletImageProduct(database: SQLiteDatabase) {
        if (database.tableExists("SAVED_LEAFLET_IMAGE_PRODUCT_2")) {
            setActiveStatus(database, "SAVED_LEAFLET_IMAGE_PRODUCT_2")
        }
    }

    private fun migrateSavedLeafletPageOnShoppingList(database: SQLiteDatabase) {
        if (database.tableExists("SAVED_LEAFLET_PAGE_ON_SHOPPING_LIST_2")) {
            setActiveStatus(database, "SAVED_LEAFLET_PAGE_ON_SHOPPING_LIST_2")
        }
    }

    private fun migrateSavedLeafletProduct(database: SQLiteDatabase) {
        if (database.tableExists("SAVED_LEAFLET_PRODUCT_3")) {
            setActiveStatus(database, "SAVED_LEAFLET_PRODUCT_3")
        }
    }

    private fun migrateSavedRichProductOnShoppingList(database: SQLiteDatabase) {
        if (database.tableExists("SAVED_RICH_PRODUCT_ON_SHOPPING_LIST_2")) {
            setActiveStatus(database, "SAVED_RICH_PRODUCT_ON_SHOPPING_LIST_2")
        }
    }

    private fun migrateSavedSimpleProduct(database: SQLiteDatabase) {
        if (database.tableExists("SAVED_SIMPLE_PRODUCT_2")) {
            setActiveStatus(database, "SAVED_SIMPLE_PRODUCT_2")
        }
    }

    /**
     * The seven product tables are updated before the sync hash is cleared. Each step touches a
     * different table and has its own existence check.
     */
    override fun migrate(database: SQLiteDatabase) {
        migrateSavedSimpleProduct(database)
        migrateSavedImageProduct(database)
        migrateRalveVoProduct(database)
        migrateSavedLeafletProduct(database)
        migrateSavedLeafletImageProduct(database)
        migrateSavedLeafletPageOnShoppingList(database)
        migrateSavedRichProductOnShoppingList(database)
        clearSyncVersionHash(database)
    }
}
