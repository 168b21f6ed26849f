package migration

/**
 * A saved offer row being moved to the shopping-list database: the list entry and leaflet page it
 * belongs to.
 */
interface MigrationOfferData {
    val savedListEntryId: Long
    val leafletPageId: Long
}
