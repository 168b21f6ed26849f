package app.main2

import promo.ThemedItem

/** The main screen's shopping-list header: the default (last used) list and the others. */
data class ShoppingListHeaderState(val defaultList: ThemedItem, val shoppingLists: List<ThemedItem>)
