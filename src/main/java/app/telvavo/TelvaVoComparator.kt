/*
 * Orders leaflet-shop pairs first by shop popularity, then, among shops that tie, by leaflet dates
 * and name.
 */
package app.telvavo

import app.consent2.ShopAndLeafletExtended
import comparators.LeafletEndDateComparator
import comparators.LeafletStartDateComparator
import com.google.common.collect.Ordering

class TelvaVoComparator(
    private val shopExtendedPopularityComparator: ShopPopularityComparator,
    leafletStartDateComparator: LeafletStartDateComparator,
    leafletEndDateComparator: LeafletEndDateComparator,
    leafletExtendedNameComparator: LeafletNameComparator,
) : Comparator<ShopAndLeafletExtended> {
    /**
     * Start date order is reversed relative to LeafletStartDateComparator; end date and then name
     * break any remaining ties.
     */
    private val leafletNameDateComparator = Ordering.compound(listOf(
        leafletStartDateComparator.reversed(),
        leafletEndDateComparator,
        leafletExtendedNameComparator,
    ))

    override fun compare(shopOne: ShopAndLeafletExtended, shopTwo: ShopAndLeafletExtended): Int {
        val popularityComparator = shopExtendedPopularityComparator.compare(shopOne.shop, shopTwo.shop)

        // Only a popularity result of exactly 0 falls through to the leaflet comparison.
        return when (popularityComparator) {
            0 -> leafletNameDateComparator.compare(shopOne.leaflet, shopTwo.leaflet)
            else -> popularityComparator
        }
    }
}
