/*
 * Room step from schema 1 to 2: it adds a nullable expiration_timestamp column to seen_page and
 * creates brand_interaction_state.
 */
package database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration1To2 : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `seen_page` ADD COLUMN `expiration_timestamp` INTEGER DEFAULT NULL")
        // IF NOT EXISTS lets this statement run even when the table is already present.
        db.execSQL("CREATE TABLE IF NOT EXISTS `brand_interaction_state` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `favourite` INTEGER NOT NULL, `fully_seen_leaflets` INTEGER NOT NULL, `first_fetch_time` INTEGER NOT NULL, `last_fetch_time` INTEGER NOT NULL, `last_open_time` INTEGER, `favourite_synchronized` INTEGER NOT NULL)")
    }
}
