package com.brarato.brarato2.activities.shoppinglist.management.sync.list

/**
 * Shares the user's shopping lists while the app is in the foreground.
 */
interface ShoppingListShareStarter {
    fun start()

    fun stop()
}
