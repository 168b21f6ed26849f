package com.brarato.database.shoppinglist.repository

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.brarato.brarato2.activities.shoppinglist.management.display.model.GalleryImageProduct
import com.brarato.brarato2.activities.shoppinglist.management.display.model.GalleryLeafletPage
import gallery.GalleryItem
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

    /** Every list: its id and name, the last used first. */
    suspend fun getShoppingLists(): List<Pair<Long, String>> = withContext(Dispatchers.IO) {
        database.query("SELECT sl_id, name FROM shopping_list ORDER BY last_user_usage_time_in_millis DESC, sl_id", null)
            .use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) to c.getString(1) else null }.toList() }
    }

    /** The names of the products of a list still to buy (entries not checked), in the list's order. */
    suspend fun getNamesToBuy(shoppingListId: Long): List<String> = withContext(Dispatchers.IO) {
        database.query(
            "SELECT n FROM (" + NAMED_PRODUCTS.joinToString(" UNION ALL ") { (table, name) ->
                "SELECT $name AS n, position FROM list_entry JOIN $table p ON p.list_entry_id = le_id WHERE shopping_list_id = ? AND checked = 0"
            } + ") WHERE n IS NOT NULL ORDER BY position",
            Array<Any>(NAMED_PRODUCTS.size) { shoppingListId }
        ).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
    }

    /** Adds a product typed in by name at the end of a list, still to buy; the new entry's id. */
    suspend fun addSimpleProduct(shoppingListId: Long, name: String): Long = withContext(Dispatchers.IO) {
        val db = database.openHelper.writableDatabase
        database.runInTransaction<Long> {
            val entryId = db.appendListEntry(shoppingListId)
            db.execSQL(
                "INSERT INTO simple_product (name, list_entry_id, quantity, status) VALUES (?, ?, 1, 'ACTIVE')",
                arrayOf<Any>(name, entryId)
            )
            entryId
        }
    }

    /**
     * The saved leaflet pages of a list, in the list's order (leaflet, shop, page and the page's image stored on the
     * device), then its image products (name and picture).
     */
    suspend fun getSavedPages(shoppingListId: Long): List<GalleryItem> = withContext(Dispatchers.IO) {
        database.query(
            "SELECT lp.leaflet_id, lp.leaflet_name, lp.shop_id, lp.page_number, lp.file_name FROM list_entry " +
                "JOIN leaflet_page_on_shopping_list p ON p.list_entry_id = le_id " +
                "JOIN leaflet_page lp ON lp.lp_id = p.leaflet_page_id WHERE shopping_list_id = ? ORDER BY position",
            arrayOf<Any>(shoppingListId)
        ).use { c ->
            generateSequence {
                if (c.moveToNext()) GalleryLeafletPage(c.getLong(0), c.getString(1), c.getLong(2), c.getLong(3), c.getString(4)) else null
            }.toList()
        } + database.query(
            "SELECT p.name, p.file_name FROM list_entry JOIN image_product p ON p.list_entry_id = le_id WHERE shopping_list_id = ? ORDER BY position",
            arrayOf<Any>(shoppingListId)
        ).use { c -> generateSequence { if (c.moveToNext()) GalleryImageProduct(c.getString(0), c.getString(1)) else null }.toList() }
    }

    private companion object {
        val NAMED_PRODUCTS = listOf(
            "simple_product" to "p.name", "image_product" to "p.name", "extended_image_product" to "p.name",
            "leaflet_image_product" to "p.name", "leaflet_product" to "p.name", "universal_product_offer" to "COALESCE(p.custom_name, p.title)",
        )
    }
}

/** Adds an entry at the end of a list, still to buy; the new entry's id. */
internal fun SupportSQLiteDatabase.appendListEntry(shoppingListId: Long): Long {
    execSQL(
        "INSERT INTO list_entry (position, checked, shopping_list_id) " +
            "VALUES ((SELECT COALESCE(MAX(position) + 1, 0) FROM list_entry WHERE shopping_list_id = ?), 0, ?)",
        arrayOf<Any>(shoppingListId, shoppingListId)
    )
    return query("SELECT last_insert_rowid()").use { it.moveToFirst(); it.getLong(0) }
}
