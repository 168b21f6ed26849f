package com.brarato.brarato2.activities.shoppinglist.management.sync

/**
 * Sends the pending shopping-list changes (table shopping_list_action_to_sync) to the server and
 * clears the ones it accepted (ShoppingListActionsSynchronizerImpl).
 */
interface ShoppingListActionsSynchronizer {
    suspend fun synchronize()
}
