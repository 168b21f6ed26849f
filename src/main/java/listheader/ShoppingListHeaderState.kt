package listheader

/** What the shopping list header's picker shows: the plain header, or the members while the list picker is open. */
enum class ShoppingListHeaderState { Default, Members }
