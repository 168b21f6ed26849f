/*
 * Version 2 to 3 adds a nullable `potential_phrase_uuid` to `simple_product`, and existing rows
 * get NULL.
 */
package database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class PotentialPhraseUuidMigration2To3: Migration(2,3) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `simple_product` ADD COLUMN `potential_phrase_uuid` TEXT DEFAULT NULL")
    }
}
