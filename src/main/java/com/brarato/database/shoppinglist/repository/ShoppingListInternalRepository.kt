package com.brarato.database.shoppinglist.repository

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.brarato.database.ShoppingListDatabase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the shopping lists of shopping_list_room.db.
 */
class ShoppingListInternalRepository @Inject constructor(private val database: ShoppingListDatabase) {

    /**
     * The list items go to when the caller names none: the one the user used last. Throws
     * IllegalStateException when there is no list.
     */
    suspend fun getShoppingListId(): Long = withContext(Dispatchers.IO) {
        database.query("SELECT sl_id FROM shopping_list ORDER BY last_user_usage_time_in_millis DESC, sl_id LIMIT 1", null)
            .use { if (it.moveToFirst()) it.getLong(0) else error("No shopping list") }
    }

    /** The name of a list; null when there is no such list. */
    suspend fun getShoppingListName(shoppingListId: Long): String? = withContext(Dispatchers.IO) {
        database.query("SELECT name FROM shopping_list WHERE sl_id = ?", arrayOf<Any>(shoppingListId))
            .use { if (it.moveToFirst()) it.getString(0) else null }
    }

    /**
     * A new list of the user's own, not yet on the server (no sync id), made the last used; its id.
     */
    suspend fun createShoppingList(name: String): Long = withContext(Dispatchers.IO) {
        val now = System.currentTimeMillis()
        database.openHelper.writableDatabase.insert(
            "shopping_list", SQLiteDatabase.CONFLICT_ABORT,
            ContentValues().apply {
                put("name", name); put("list_type", 0); put("my_own", 1); put("last_user_usage_time_in_millis", now)
                put("cleared_list_by_sync", 0); put("sort_type", 0); put("last_save_time_in_millis", now)
            }
        )
    }

    suspend fun renameShoppingList(shoppingListId: Long, name: String) = withContext(Dispatchers.IO) {
        database.openHelper.writableDatabase.execSQL(
            "UPDATE shopping_list SET name = ?, last_save_time_in_millis = ? WHERE sl_id = ?",
            arrayOf<Any>(name, System.currentTimeMillis(), shoppingListId)
        )
    }
}
