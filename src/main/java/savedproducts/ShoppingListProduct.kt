package savedproducts

/** A product marked on a leaflet page that is saved on a shopping list, by its name (null when it has none). */
data class ShoppingListProduct(val name: String?)
