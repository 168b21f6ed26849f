/*
 * Turns seen-page records into LastSeenLeaflet items by looking up each record's leaflet in a map
 * keyed by leaflet id and converting the leaflet together with the record's page index.
 */
package app.profile

import androidx.collection.LongSparseArray
import app.consent2.LeafletWithShop
import app.database.entity.SeenPage

class WelroRaMapper(private val leafletWithShopToLastSeenLeafletConverter: LeafletWithShopToLastSeenLeafletConverter) {

    /**
     * Returns null when the leaflet id is absent from the map, which drops that record from the
     * result.
     */
    private fun toLastSeenLeaflet(
        leaflets: LongSparseArray<LeafletWithShop>,
        seenPage: SeenPage
    ) = leaflets[seenPage.leafletId]?.let { leafletWithShop ->
        leafletWithShopToLastSeenLeafletConverter.convert(leafletWithShop, seenPage.leafletId, seenPage.pageIndex)
    }

    /**
     * Keeps the order of lastSeenPages. For example, three records whose second leaflet is missing
     * yield two items.
     */
    fun mapToWelroRa(lastSeenPages: List<SeenPage>, leaflets: LongSparseArray<LeafletWithShop>) =
        lastSeenPages.mapNotNull { seenPage -> toLastSeenLeaflet(leaflets, seenPage) }
}
