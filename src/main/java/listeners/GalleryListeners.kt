package listeners

import com.brarato.brarato2.model.shoppinglist.request.ShoppingListElementAddRequest

/** The gallery page's "filter" (go to the leaflet) action. */
interface SearchPageListener {
    fun onFilterClick()
}

/** The alcohol gate was closed without consent. */
interface AlcoholGateListener {
    fun onDismissed()
}

/** Where gallery pages send what they add to, or open on, the shopping list. */
interface ShoppingListListener {
    fun addToShoppingList(shoppingListElementAddRequest: ShoppingListElementAddRequest)
    fun openShoppingList(shoppingListId: Long)
}

/** The screen that hosts offer pages: asked to load its offers again. */
interface OfferViewModel {
    fun reload()
}
