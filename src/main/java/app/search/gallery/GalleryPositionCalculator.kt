/*
 * Finds where a clicked page or offer sits among the SearchLeafletPageItem entries of a gallery
 * list, skipping other item kinds when counting. Each status kind has its own match rule in the
 * companion object. GalleryClickResolver maps the returned position back to a full-list index.
 */
package app.search.gallery

import app.leaflet.model.LeafletPageStatus
import com.brarato.brarato2.model.search.SearchLeafletPageItem
import com.brarato.brarato2.model.search.SearchedPagesGalleryItem

class GalleryPositionCalculator {
    fun findClickedIndex(clickedItem: LeafletPageStatus, searchedPagesGalleryItems: List<SearchedPagesGalleryItem>): Int = when (clickedItem) {
        is LeafletPageStatus.OfferWithStatus -> searchedPagesGalleryItems.filterIsInstance<SearchLeafletPageItem>()
            .indexOfFirstMatch { matchesOffer(clickedItem, it) }
        is LeafletPageStatus.PageWithStatus -> searchedPagesGalleryItems.filterIsInstance<SearchLeafletPageItem>()
            .indexOfFirstMatch { matchesStatusPage(clickedItem, it) }
    }

    // Falls back to the first position when no item matches.
    private fun <T> List<T>.indexOfFirstMatch(predicate: (T) -> Boolean): Int = indexOfFirst(predicate).takeIf { it != -1 } ?: 0

    companion object {
        /**
         * An offer matches on leaflet id, page index and offer key, and items that are not Offer
         * never match.
         */
        private fun matchesOffer(clickedItem: LeafletPageStatus.OfferWithStatus, it: SearchLeafletPageItem) = it is SearchLeafletPageItem.Offer &&
            (it.leaflet.id == clickedItem.leafletId) &&
            (it.pageIndex == clickedItem.pageIndex) &&
            (it.offer.key() == clickedItem.offer.key())

        /**
         * A page also needs equal availability start and end dates, so the same page in another
         * period counts as a different item.
         */
        private fun matchesStatusPage(clickedItem: LeafletPageStatus.PageWithStatus, it: SearchLeafletPageItem) = it is SearchLeafletPageItem.LeafletPageWithStatus &&
            (it.leaflet.id == clickedItem.leafletId) &&
            (it.pageIndex == clickedItem.pageIndex) &&
            (it.availabilityStartDate == clickedItem.availabilityStartDate) &&
            (it.availabilityEndDate == clickedItem.availabilityEndDate)
    }
}
