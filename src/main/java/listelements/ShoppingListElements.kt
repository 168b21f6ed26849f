package listelements

// The rows of the shopping list screen; each element on the list is one row, keyed by its list entry id.

/** A product marked on a leaflet page. */
data class ShoppingListProduct(val listEntryId: Long, val name: String = "", val checked: Boolean = false)

/** A saved leaflet page. */
data class ShoppingListLeaflet(val listEntryId: Long, val name: String = "", val checked: Boolean = false)

/** A product photographed or cut from a leaflet image. */
data class ShoppingListImageElement(val listEntryId: Long, val name: String = "", val checked: Boolean = false, val table: String = "")

/** A product typed in by name. */
data class ShoppingListSimpleProduct(val listEntryId: Long, val name: String = "", val checked: Boolean = false)

/** A product with a name and a status, whose search-result count the row shows while it is active. */
data class ShoppingListPrice(val listEntryId: Long, val name: String, val status: String, val checked: Boolean = false)

/** The header of a category's rows. */
data class ShoppingListCategory(val categoryId: Long, val name: String = "")

/** The header above the search results. */
data class ShoppingListSearchHeader(val query: String)

/** The search row: what is typed and whether it is open. */
data class ShoppingListSearchState(val query: String, val isExpanded: Boolean)

/** The header of a kind of product (leaflet products, pages, own products). */
data class ShoppingListProductType(val nameRes: Int)

/** The row shown when nothing is on the list. */
object ShoppingListEmptyItem
