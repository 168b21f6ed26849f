package shoppinglist

import android.database.sqlite.SQLiteDatabase

class ShoppingList2TableCreator {
    /**
     * Version 2 of the shopping list table adds the list's sync id, like SAVED_LIST_ENTRY_3 does
     * for its entries.
     */
    fun createTable(database: SQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS \"SHOPPING_LIST_2\" (\"_id\" integer PRIMARY KEY ,\"NAME\" text NOT NULL,\"SYNC_ID\" text UNIQUE);"
        )
    }
}
