/*
 * Creates the BRAND_INTERACTION_STATE_2 table that the migration copies old rows into.
 */
package db.brandinteraction

import android.database.sqlite.SQLiteDatabase

class BrandInteractionState2TableCreator {

    @Suppress("MaxLineLength")
    fun createTable(database: SQLiteDatabase) {
        // IF NOT EXISTS keeps a rerun from failing; LAST_OPEN_TIME alone lacks NOT NULL, matching
        // the nullable value read from the old table.
        database.execSQL("CREATE TABLE IF NOT EXISTS \"BRAND_INTERACTION_STATE_2\" (\"_id\" integer PRIMARY KEY ,\"FAVOURITE\" integer NOT NULL ,\"NUMBER_OF_FULLY_SEEN_LEAFLETS\" integer NOT NULL ,\"FIRST_FETCH_TIME\" integer NOT NULL ,\"LAST_FETCH_TIME\" integer NOT NULL ,\"LAST_OPEN_TIME\" integer,\"FAVOURITE_SYNCHRONIZED\" integer NOT NULL );")
    }
}
