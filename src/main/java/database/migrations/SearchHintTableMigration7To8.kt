/*
 * Version 7 to 8 adds `search_hint`, whose only column is its primary key, so each hint text is
 * stored once.
 */
package database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class SearchHintTableMigration7To8: Migration(7, 8) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_hint` (" +
                "`value` TEXT NOT NULL, PRIMARY KEY(`value`))")
    }
}
