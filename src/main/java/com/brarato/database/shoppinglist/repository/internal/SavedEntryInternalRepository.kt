package com.brarato.database.shoppinglist.repository.internal

import androidx.sqlite.db.SupportSQLiteDatabase
import com.brarato.database.ShoppingListDatabase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * An entry of a shopping list (table list_entry); id is null until it is stored. name is the user's corrected
 * name of its product, which the product row keeps.
 */
data class SavedEntry(val id: Long?, val shoppingListId: Long, val position: Int, val checked: Boolean, val name: String? = null)

/**
 * Writes the entries of the shopping lists; each product row hangs off one entry.
 */
class SavedEntryInternalRepository @Inject constructor(private val database: ShoppingListDatabase) {

    /**
     * Adds an entry at the end of the list (next position), unchecked unless told otherwise.
     */
    suspend fun insertEntry(shoppingListId: Long, name: String? = null, checked: Boolean = false): SavedEntry = withContext(Dispatchers.IO) {
        val db: SupportSQLiteDatabase = database.openHelper.writableDatabase
        database.runInTransaction<SavedEntry> {
            val position = db.query("SELECT COALESCE(MAX(position) + 1, 0) FROM list_entry WHERE shopping_list_id = ?", arrayOf<Any>(shoppingListId))
                .use { it.moveToFirst(); it.getInt(0) }
            db.execSQL(
                "INSERT INTO list_entry (position, checked, shopping_list_id) VALUES (?, ?, ?)",
                arrayOf<Any>(position, if (checked) 1 else 0, shoppingListId)
            )
            val id = db.query("SELECT last_insert_rowid()").use { it.moveToFirst(); it.getLong(0) }
            SavedEntry(id, shoppingListId, position, checked, name)
        }
    }
}
