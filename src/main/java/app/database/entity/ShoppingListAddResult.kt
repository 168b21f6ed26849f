package app.database.entity

/**
 * A product just stored on a shopping list: its row id in its product table, the kind of product
 * (which table) and the list it is on.
 */
data class ShoppingListAddResult(val productLocalId: Long, val productType: Int, val shoppingListId: Long)
