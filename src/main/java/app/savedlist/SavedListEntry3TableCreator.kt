/*
 * Creates SAVED_LIST_ENTRY_3 if it is absent. SQLite lets a UNIQUE column hold many NULLs, so
 * migrated rows with a null SYNC_ID don't clash.
 */
package app.savedlist

import android.database.sqlite.SQLiteDatabase

class SavedListEntry3TableCreator {
    fun createTable(database: SQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS \"SAVED_LIST_ENTRY_3\" (\"_id\" integer PRIMARY KEY ,\"POSITION\" integer NOT NULL,\"CHECKED\" integer NOT NULL,\"SHOPPING_LIST_ID\" integer NOT NULL,\"SYNC_ID\" text UNIQUE);"
        )
    }
}
