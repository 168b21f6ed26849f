/*
 * Version 3 to 4 creates a download queue plus tables for downloaded leaflets and their pages. The
 * parent `downloaded_leaflet` is created before `downloaded_page`, which references it.
 */
package database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class LeafletDownloadTablesMigration3To4 : Migration(3,4){
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `leaflet_download_queue`" +
                " (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `leaflet_id` INTEGER NOT NULL)"
        )
        // The unique index lets a leaflet id sit in the queue at most once, so queuing it again
        // hits a constraint conflict.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_leaflet_download_queue_leaflet_id` ON `leaflet_download_queue` (`leaflet_id`)")

        db.execSQL("CREATE TABLE IF NOT EXISTS `downloaded_leaflet` (" +
                "`leaflet_id` INTEGER NOT NULL, " +
                "`expirationDateTimestampInSeconds` INTEGER, " +
                "`status` TEXT NOT NULL, " +
                "PRIMARY KEY(`leaflet_id`))"
        )
        // Pages are keyed by leaflet and page index together, so leaflet 7 can hold pages 0, 1 and
        // 2 once each. Deleting the leaflet row deletes its pages through the cascade when foreign
        // keys are enforced.
        db.execSQL("CREATE TABLE IF NOT EXISTS `downloaded_page` (" +
                "`downloaded_leaflet_id` INTEGER NOT NULL, " +
                "`page_index` INTEGER NOT NULL, `imageUri` TEXT NOT NULL, " +
                "PRIMARY KEY(`downloaded_leaflet_id`, `page_index`), " +
                "FOREIGN KEY(`downloaded_leaflet_id`) " +
                "REFERENCES `downloaded_leaflet`(`leaflet_id`) " +
                "ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        db.execSQL("CREATE INDEX IF NOT EXISTS " +
                "`index_downloaded_page_downloaded_leaflet_id` " +
                "ON `downloaded_page` (`downloaded_leaflet_id`)"
        )
    }
}
