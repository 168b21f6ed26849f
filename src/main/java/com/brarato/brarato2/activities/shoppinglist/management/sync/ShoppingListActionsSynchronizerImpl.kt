package com.brarato.brarato2.activities.shoppinglist.management.sync

import com.brarato.api.UserAuthorizedBlixService
import com.brarato.api.model.shoppinglist.ShoppingListActionToSync
import com.brarato.database.ShoppingListDatabase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends the saved changes list by list and deletes those the server took. Changes of a list that is
 * not on the server yet (no sync id) wait until the sharer has put it there. Each row goes as it is
 * saved: the element wrapper the add models need (ElementToAddOnSharedShoppingList) has no label in
 * the tree.
 */
class ShoppingListActionsSynchronizerImpl @Inject constructor(
    private val database: ShoppingListDatabase,
    private val service: UserAuthorizedBlixService,
) : ShoppingListActionsSynchronizer {

    override suspend fun synchronize() {
        val pending = withContext(Dispatchers.IO) {
            database.query(
                "SELECT a.id, l.sync_id, a.product_sync_id, a.product_local_id, a.product_type, a.operation_type, " +
                    "a.product_state_properties FROM shopping_list_action_to_sync a JOIN shopping_list l ON l.sl_id = a.shopping_list_id " +
                    "WHERE l.sync_id IS NOT NULL ORDER BY a.id", null
            ).use { c ->
                generateSequence {
                    if (!c.moveToNext()) null
                    else Triple(c.getLong(0), c.getString(1), ShoppingListActionToSync(c.getString(2), c.getLong(3), c.getInt(4), c.getInt(5), c.getString(6)))
                }.toList()
            }
        }
        pending.groupBy { it.second }.forEach { (listUuid, actions) ->
            service.sendShoppingListActions(listUuid, actions.map { it.third })
            withContext(Dispatchers.IO) {
                actions.forEach {
                    database.openHelper.writableDatabase.execSQL("DELETE FROM shopping_list_action_to_sync WHERE id = ?", arrayOf<Any>(it.first))
                }
            }
        }
    }
}
