package shop.presenter

import com.brarato.brarato2.model.LeafletExtended
import com.brarato.brarato2.model.ShopExtended

/**
 * Orders a shop screen's leaflets: those new to the user (or replacing one the user read) first,
 * then the latest first by start date. A hidden shop shows none.
 */
class SortedLeafletsProvider {
    fun sortedLeaflets(shop: ShopExtended): List<LeafletExtended> = sort(shop.getNotHiddenExtendedLeaflets())

    fun sort(leaflets: List<LeafletExtended>): List<LeafletExtended> = leaflets.sortedWith(
        compareByDescending<LeafletExtended> { it.isNewToUser || it.wasNotSeenAndOfferChanged }
            .thenByDescending { it.leaflet.startDateTimestampInSeconds ?: 0L }
    )
}
