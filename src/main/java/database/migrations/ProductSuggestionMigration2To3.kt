/*
 * Creates the product_suggestion table and its unique index on query; IF NOT EXISTS lets both
 * statements run on a database that already has them.
 */
package database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * misc_room.db version 3: the product suggestions table.
 */
class ProductSuggestionMigration2To3 : Migration(2, 3) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `product_suggestion` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `query` TEXT NOT NULL, `count` INTEGER NOT NULL, `last_used` INTEGER NOT NULL, `predefined` INTEGER NOT NULL)")
        // The unique index allows one row per query text.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_product_suggestion_query` ON `product_suggestion` (`query`)")
    }
}
