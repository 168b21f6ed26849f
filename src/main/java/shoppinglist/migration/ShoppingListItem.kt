package shoppinglist.migration

/**
 * A saved shopping-list item being moved to the shopping-list database, by the list entry it
 * belongs to.
 */
interface ShoppingListItem {
    val listEntryId: Long
}
