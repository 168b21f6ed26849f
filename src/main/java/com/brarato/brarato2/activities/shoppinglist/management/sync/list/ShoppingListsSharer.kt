package com.brarato.brarato2.activities.shoppinglist.management.sync.list

/**
 * Brings the user's shared shopping lists (their members and contents) up to date with the server.
 * The tree holds no server API for shared lists, so nothing implements it yet.
 */
interface ShoppingListsSharer {
    suspend fun share()
}
