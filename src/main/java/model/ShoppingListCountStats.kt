package model

/** The number of entries on a shopping list. */
data class ShoppingListCountStats(val elementsCount: Long)
