/*
 * Version 1 to 2 creates a catalogue of loyalty cards and the user's own cards, and a user card
 * may point at a catalogue entry. The catalogue table is created first because the user table
 * references it.
 */
package database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class LoyaltyCardTablesMigration1To2: Migration(1,2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `api_loyalty_card` (" +
                "`alc_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`card_id` TEXT, " +
                "`name` TEXT NOT NULL, " +
                "`type` INTEGER NOT NULL, " +
                "`brandId` INTEGER, " +
                "`origin_uri` TEXT NOT NULL, " +
                "`origin_width` INTEGER NOT NULL, " +
                "`origin_height` INTEGER NOT NULL, " +
                "`thumbs_uri` TEXT NOT NULL, " +
                "`thumbs_width` INTEGER NOT NULL, `thumbs_height` INTEGER NOT NULL)"
        )
        // `card_id` is nullable, and SQLite lets any number of NULLs through a unique index, so
        // only non-null card ids must be distinct.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_api_loyalty_card_card_id` ON `api_loyalty_card` (`card_id`)")

        // A user card whose `api_loyalty_card_id` is NULL is untouched when catalogue rows are
        // deleted. Cards that point at a deleted catalogue row are removed by the cascade.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_loyalty_card` (" +
                "`ulc_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`card_name` TEXT NOT NULL, " +
                "`cardOwnerCode` TEXT NOT NULL, " +
                "`color` INTEGER NOT NULL, " +
                "`api_loyalty_card_id` INTEGER, " +
                "`syncId` TEXT, " +
                "`syncRequired` INTEGER NOT NULL, " +
                "FOREIGN KEY(`api_loyalty_card_id`) REFERENCES `api_loyalty_card`(`alc_id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_loyalty_card_api_loyalty_card_id` ON `user_loyalty_card` (`api_loyalty_card_id`)")
    }
}
