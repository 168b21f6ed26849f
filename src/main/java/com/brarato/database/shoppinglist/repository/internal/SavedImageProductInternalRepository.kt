package com.brarato.database.shoppinglist.repository.internal

import app.database.entity.ShoppingListAddResult
import com.brarato.api.model.shoppinglist.item.add.ShoppingListElementStatus
import com.brarato.database.ShoppingListDatabase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import listscreen.ShoppingListPresenter

/** Writes the image products of the lists (table image_product): a product shown by its picture. */
class SavedImageProductInternalRepository @Inject constructor(private val database: ShoppingListDatabase) {

    /**
     * Hangs an image product off the list entry [entryId]: its picture's address and the picture kept for the
     * saved pages ([thumbnailUrl]). A [serverId] is the entry's id on the server; the result's list is
     * [shoppingListId], else the entry's.
     */
    @Suppress("LongParameterList")
    suspend fun insert(
        name: String,
        imageUrl: String,
        thumbnailUrl: String,
        entryId: Long,
        serverId: Long?,
        quantity: Float,
        shoppingListId: Long?,
        status: ShoppingListElementStatus,
    ): ShoppingListAddResult = withContext(Dispatchers.IO) {
        val db = database.openHelper.writableDatabase
        database.runInTransaction<ShoppingListAddResult> {
            db.execSQL(
                "INSERT INTO image_product (name, file_name, image_url, list_entry_id, quantity, status) VALUES (?, ?, ?, ?, ?, ?)",
                arrayOf<Any>(name, thumbnailUrl, imageUrl, entryId, quantity, status.status)
            )
            val productId = db.query("SELECT last_insert_rowid()").use { it.moveToFirst(); it.getLong(0) }
            serverId?.let { db.execSQL("UPDATE list_entry SET sync_id = ? WHERE le_id = ?", arrayOf<Any>(it.toString(), entryId)) }
            val listId = shoppingListId ?: db.query("SELECT shopping_list_id FROM list_entry WHERE le_id = ?", arrayOf<Any>(entryId))
                .use { it.moveToFirst(); it.getLong(0) }
            ShoppingListAddResult(productId, ShoppingListPresenter.productTypeOf("image_product"), listId)
        }
    }
}
