/*
 * Version 6 to 7 adds two nullable text columns to `brand`, and existing rows read NULL in both; a
 * second run fails because SQLite rejects a duplicate column.
 */
package database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class BrandTimelyMessageMigration6To7: Migration(6, 7) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `brand` ADD COLUMN `timely_message_title` TEXT DEFAULT NULL" )
        db.execSQL("ALTER TABLE `brand` ADD COLUMN `timely_message_subtitle` TEXT DEFAULT NULL" )
    }
}
