/*
 * Turns a clicked page or offer into the gallery position to open and the list to show, packed
 * into a DortaBexSegmentResolver. The calculator counts only page items, so resolveClick maps that
 * position back to the full list and, for offers, swaps in the clicked offer.
 */
package app.search.gallery

import app.leaflet.model.LeafletPageStatus
import searchgallery.DortaBexSegmentResolver
import com.brarato.brarato2.model.search.SearchLeafletPageItem
import com.brarato.brarato2.model.search.SearchedPagesGalleryItem

class GalleryClickResolver(private val galleryPositionCalculator: GalleryPositionCalculator) {
    fun resolveClick(clickedItem: LeafletPageStatus, galleryItems: List<SearchedPagesGalleryItem>): DortaBexSegmentResolver {
        val leafIndex = galleryPositionCalculator.findClickedIndex(clickedItem, galleryItems)
        // Maps a position among SearchLeafletPageItem entries to its full-list index. For [header,
        // page, offer], position 1 gives 2, and a position out of range is kept as it is.
        val index = galleryItems.withIndex().filter { it.value is SearchLeafletPageItem }.getOrNull(leafIndex)?.index ?: leafIndex
        val resultItems = when (clickedItem) {
            is LeafletPageStatus.OfferWithStatus -> galleryItems.replaceOfferAt(clickedItem, index)
            else -> galleryItems
        }
        return DortaBexSegmentResolver(index, resultItems)
    }

    private fun List<SearchedPagesGalleryItem>.replaceOfferAt(
        clickedItem: LeafletPageStatus.OfferWithStatus,
        index: Int
    ): List<SearchedPagesGalleryItem> {
        val mutableItems = this.toMutableList()
        val existingItem = mutableItems.getOrNull(index)
        if (existingItem is SearchLeafletPageItem.Offer) {
            mutableItems[index] = existingItem.copy(offer = clickedItem.offer)
        }
        return mutableItems
    }
}
