/*
 * Maps each page status to exactly one search result, keeping the order, so the output always has
 * as many items as the input.
 */
package app.search.converter

import app.leaflet.model.LeafletPageStatus
import com.brarato.brarato.search.results.list.gallery.LeafletSearchPageResult

/** An observed phrase's results as the search results a gallery is built from. */
class SearchItemsConverter {
    fun convert(list: List<LeafletPageStatus>): List<LeafletSearchPageResult> = list.map {
        // The when has no else branch, so it compiles only while these two cases cover every
        // status. An offer's single subscription entry is wrapped in a one-element list; a page
        // keeps its entry as it is.
        when (it) {
            is LeafletPageStatus.OfferWithStatus ->
                LeafletSearchPageResult.Offer(it.leafletId, it.pageIndex, it.offer, listOf(it.subscriptionOfferData), it.hasAlcohol)
            is LeafletPageStatus.PageWithStatus -> LeafletSearchPageResult.LeafletPageWithStatus(
                it.leafletId, it.pageIndex, it.availabilityStartDate, it.availabilityEndDate, it.subscriptionOfferData, it.hasAlcohol,
            )
        }
    }
}
