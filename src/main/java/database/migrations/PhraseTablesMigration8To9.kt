/*
 * Version 8 to 9 adds the `phrase` table, keyed by uuid and carrying four optional per-country
 * names. It also adds `phrase_new_results`, which the 9 to 10 migration drops again.
 */
package database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class PhraseTablesMigration8To9: Migration(8, 9) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // `phrase_uuid` is text and not generated, so the caller supplies the key; inserting an
        // existing uuid conflicts with the primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `phrase` (" +
                "`phrase_uuid` TEXT NOT NULL, " +
                "`image_uri` TEXT NOT NULL, " +
                "`muted` INTEGER NOT NULL, " +
                "`excluded_brands` TEXT NOT NULL, " +
                "`included_brands` TEXT NOT NULL, " +
                "`selected_categories` TEXT NOT NULL, " +
                "`last_update_time_in_millis` INTEGER NOT NULL, " +
                "`phrase_name_poland` TEXT, " +
                "`phrase_name_ukraine` TEXT, " +
                "`phrase_name_russia` TEXT, " +
                "`phrase_name_romania` TEXT, " +
                "PRIMARY KEY(`phrase_uuid`))"
        )

        // Results are keyed by phrase and offer together, so one offer may appear under several
        // phrases. Deleting a phrase deletes its results through the cascade.
        db.execSQL("CREATE TABLE IF NOT EXISTS `phrase_new_results` (" +
                "`phrase_uuid` TEXT NOT NULL, " +
                "`subscription_offer_id` TEXT NOT NULL, " +
                "`fetch_time` INTEGER NOT NULL, " +
                "`seen` INTEGER NOT NULL, " +
                "PRIMARY KEY(`phrase_uuid`, `subscription_offer_id`), " +
                "FOREIGN KEY(`phrase_uuid`) REFERENCES `phrase`(`phrase_uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_phrase_new_results_phrase_uuid`" +
                " ON `phrase_new_results` (`phrase_uuid`)"
        )
    }
}
