package com.brarato.api.model.shoppinglist.item.add

/** The state of an element on a shopping list; status is the value stored in its STATUS column. */
enum class ShoppingListElementStatus(val status: String) {
    ACTIVE("ACTIVE"),
}

/** True for an element still to buy: its stored status is ACTIVE. */
fun isActive(status: String): Boolean = status == ShoppingListElementStatus.ACTIVE.status
