package migration

import shoppinglist.migration.ShoppingListItem

/**
 * A saved offer row being moved to the shopping-list database: the list entry and leaflet page it
 * belongs to.
 */
interface MigrationOfferData : ShoppingListItem {
    val savedListEntryId: Long
    val leafletPageId: Long

    override val listEntryId: Long get() = savedListEntryId
}
