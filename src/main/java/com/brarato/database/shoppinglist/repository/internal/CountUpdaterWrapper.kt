package com.brarato.database.shoppinglist.repository.internal

import com.brarato.database.ShoppingListDatabase
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/**
 * Keeps the number of entries of each shopping list (list id to count); update() recounts them
 * after a change to the lists.
 */
@Singleton
class CountUpdaterWrapper @Inject constructor(private val database: ShoppingListDatabase) {
    private val mutableCounts = MutableStateFlow<Map<Long, Int>>(emptyMap())
    val counts: StateFlow<Map<Long, Int>> get() = mutableCounts

    suspend fun update() = withContext(Dispatchers.IO) {
        mutableCounts.value = database.query(
            "SELECT sl_id, COUNT(le_id) FROM shopping_list LEFT JOIN list_entry ON shopping_list_id = sl_id GROUP BY sl_id", null
        ).use { cursor -> generateSequence { if (cursor.moveToNext()) cursor.getLong(0) to cursor.getInt(1) else null }.toMap() }
    }
}
