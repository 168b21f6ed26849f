package com.brarato.brarato2.activities.shoppinglist.management.sync.list

/**
 * Brings the user's shared shopping lists (their members and contents) up to date with the server.
 * ShoppingListsSharerImpl does it.
 */
interface ShoppingListsSharer {
    suspend fun share()
}
