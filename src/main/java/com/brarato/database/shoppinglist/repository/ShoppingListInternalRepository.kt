package com.brarato.database.shoppinglist.repository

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
}
