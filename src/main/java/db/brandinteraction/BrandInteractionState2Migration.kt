/*
 * Migration, given the number 12, that replaces the brand interaction table: it creates
 * BRAND_INTERACTION_STATE_2, copies the old rows into it, then drops BRAND_INTERACTION_STATE.
 */
package db.brandinteraction

import android.database.sqlite.SQLiteDatabase
import brand.migration.Migration
import app.database.migration.MigrationHelper

@Suppress("MagicNumber")
class BrandInteractionState2Migration(
    private val brandInteractionState2TableCreator: BrandInteractionState2TableCreator,
    private val brandInteractionState2DataMigrator: BrandInteractionState2DataMigrator
) : Migration(12) {

    /**
     * Order matters: the target table must exist before copying, and the old table is dropped only
     * after its rows have been copied.
     */
    override fun migrate(database: SQLiteDatabase) {
        brandInteractionState2TableCreator.createTable(database)
        brandInteractionState2DataMigrator.copyTable(database)
        dropOldTable(database)
    }

    private fun dropOldTable(database: SQLiteDatabase) {
        MigrationHelper.dropTable(database, "BRAND_INTERACTION_STATE")
    }
}
