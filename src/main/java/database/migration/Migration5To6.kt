package database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import javax.inject.Inject

/**
 * Version 6 keeps the layout of version 5 and changes how a brand's leaflet list is written to
 * `leaflets_list_json`, so the cached brands of version 5 are dropped and fetched again.
 */
class Migration5To6 @Inject constructor() : Migration(5, 6) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("DELETE FROM `brand`")
    }
}
