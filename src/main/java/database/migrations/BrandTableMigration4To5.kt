/*
 * Version 4 to 5 of the Room schema adds the `brand` table keyed by `brand_id`, and the statement
 * is skipped if the table already exists.
 */
package database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class BrandTableMigration4To5: Migration(4, 5) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // No column has a default and `brand_id` is not autoincrement, so every insert must supply
        // the id and all nine values.
        db.execSQL("CREATE TABLE IF NOT EXISTS `brand` (" +
                "`brand_id` INTEGER NOT NULL, " +
                "`name` TEXT NOT NULL, " +
                "`rank` INTEGER NOT NULL, " +
                "`hidden` INTEGER NOT NULL, " +
                "`leaflets_list_json` TEXT NOT NULL, " +
                "`programmatic_ads_enabled` INTEGER NOT NULL, " +
                "`logo_uri` TEXT NOT NULL, " +
                "`logo_width` INTEGER NOT NULL, " +
                "`logo_height` INTEGER NOT NULL, " +
                "PRIMARY KEY(`brand_id`))"
        )
    }
}
