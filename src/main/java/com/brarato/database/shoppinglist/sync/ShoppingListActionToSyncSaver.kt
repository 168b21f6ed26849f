package com.brarato.database.shoppinglist.sync

import app.database.entity.ShoppingListAddResult
import com.brarato.database.ShoppingListDatabase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Records the changes to the lists that still have to reach the server (table
 * shopping_list_action_to_sync); the sync worker sends and clears them.
 */
class ShoppingListActionToSyncSaver @Inject constructor(private val database: ShoppingListDatabase) {

    /**
     * Queues the addition of a product that has no server id yet.
     */
    suspend fun syncActions(result: ShoppingListAddResult) = withContext(Dispatchers.IO) {
        database.openHelper.writableDatabase.execSQL(
            "INSERT INTO shopping_list_action_to_sync (product_local_id, shopping_list_id, product_type, operation_type) " +
                "VALUES (?, ?, ?, ?)",
            arrayOf<Any>(result.productLocalId, result.shoppingListId, result.productType, OPERATION_ADD)
        )
    }

    companion object {
        const val OPERATION_ADD = 0
        const val OPERATION_UPDATE = 1
        const val OPERATION_DELETE = 2
    }
}
