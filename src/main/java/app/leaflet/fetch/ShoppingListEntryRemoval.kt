package app.leaflet.fetch

import com.brarato.database.ShoppingListDatabase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** What taking an entry off its shopping list left: the id of that list, null when there was no such entry. */
data class ShoppingListEntryRemoval(val elementId: Long?)

/** Deletes list entry [listEntryId] and its row in the product table [table], in one transaction. */
internal suspend fun ShoppingListDatabase.removeListEntry(
    table: String,
    listEntryId: Long,
    dispatcher: CoroutineDispatcher,
): Result<ShoppingListEntryRemoval> = withContext(dispatcher) {
    try {
        val db = openHelper.writableDatabase
        val shoppingListId = runInTransaction<Long?> {
            val listId = query("SELECT shopping_list_id FROM list_entry WHERE le_id = ?", arrayOf<Any>(listEntryId))
                .use { if (it.moveToFirst()) it.getLong(0) else null }
            db.execSQL("DELETE FROM $table WHERE list_entry_id = ?", arrayOf<Any>(listEntryId))
            db.execSQL("DELETE FROM list_entry WHERE le_id = ?", arrayOf<Any>(listEntryId))
            listId
        }
        Result.success(ShoppingListEntryRemoval(shoppingListId))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
}
