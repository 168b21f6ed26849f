/*
 * Version 9 to 10 replaces `phrase_new_results` with two tables. `phrase_results_data` holds
 * per-offer fetch time, publish end and seen values under a phrase. `current_phrase_results` lists
 * which of those offers are current. A table of times a proposed phrase search incentive was shown
 * is added too, and the callback runs last.
 */
package database.migrations

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import callbacks.PhraseMigrationCallback

class PhraseResultsTablesMigration9To10 : Migration(9,10) {
    private val callback: AutoMigrationSpec = PhraseMigrationCallback()

    override fun migrate(db: SupportSQLiteDatabase) {
        // There is no IF EXISTS, so the table created by the 8 to 9 migration must be present or
        // this statement throws.
        db.execSQL("DROP TABLE `phrase_new_results`")

        // This child table is created before its parent, and SQLite only checks the referenced
        // table when rows are written, so the order is accepted.
        db.execSQL( "CREATE TABLE IF NOT EXISTS `current_phrase_results` (" +
                "`phrase_uuid` TEXT NOT NULL, " +
                "`subscription_offer_id` TEXT NOT NULL, " +
                "PRIMARY KEY(`phrase_uuid`, `subscription_offer_id`), " +
                "FOREIGN KEY(`subscription_offer_id`) REFERENCES `phrase_results_data`(`subscription_offer_id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_current_phrase_results_phrase_uuid` ON `current_phrase_results` (`phrase_uuid`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_current_phrase_results_subscription_offer_id` ON `current_phrase_results` (`subscription_offer_id`)")

        db.execSQL("CREATE TABLE IF NOT EXISTS `phrase_results_data` (" +
                "`phrase_uuid` TEXT NOT NULL, " +
                "`subscription_offer_id` TEXT NOT NULL, " +
                "`fetch_time` INTEGER NOT NULL, " +
                "`publish_end_time` INTEGER NOT NULL, " +
                "`seen` INTEGER NOT NULL, " +
                "PRIMARY KEY(`phrase_uuid`, `subscription_offer_id`), " +
                "FOREIGN KEY(`phrase_uuid`) REFERENCES `phrase`(`phrase_uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_phrase_results_data_phrase_uuid` ON `phrase_results_data` (`phrase_uuid`)")
        // SQLite needs a parent key to be a primary key or uniquely indexed, and this index is
        // what lets `current_phrase_results` reference `subscription_offer_id` alone. It also
        // limits each offer id to one phrase.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_phrase_results_data_subscription_offer_id` ON `phrase_results_data` (`subscription_offer_id`)")

        db.execSQL("CREATE TABLE IF NOT EXISTS `proposed_phrase_search_incentive_show` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`phrase_name` TEXT NOT NULL, " +
                "`show_time_in_millis` INTEGER NOT NULL)"
        )

        // Runs the spec's post-migration step once the schema is in place
        callback.onPostMigrate(db)
    }
}
