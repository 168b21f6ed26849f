package savedproducts

/**
 * A product marked on a leaflet page that is saved on a shopping list, by its name (null when it has none) and the
 * id of its list entry.
 */
data class ShoppingListProduct(val name: String?, val listEntryId: Long)
