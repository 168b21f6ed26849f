/*
 * Maps a mixed search result list to gallery entries by keeping only the three leaflet-page kinds,
 * in their original order.
 */
package com.brarato.brarato.search.results.list.gallery

import com.brarato.brarato.search.results.list.SearchResultsItem

/** The leaflet-page results (pages, pages with status, offers) of a result list, in order, for the gallery. */
class SearchGalleryResultsProvider {
    /**
     * mapNotNull drops every other item kind through the else branch; for example a list of a page
     * item, an item of another kind and an offer item gives a LeafletPage followed by an Offer.
     */
    fun getGallerySearchData(cells: List<SearchResultsItem>): List<LeafletSearchPageResult> = cells.mapNotNull {
        when (it) {
            is SearchResultsItem.LeafletPageItem -> LeafletSearchPageResult.LeafletPage(it.leafletId, it.pageIndex, it.hasAlcohol)
            is SearchResultsItem.LeafletPageWithStatusItem -> LeafletSearchPageResult.LeafletPageWithStatus(
                it.leafletId, it.pageIndex, it.availabilityStartDate, it.availabilityEndDate, null, it.hasAlcohol,
            )
            is SearchResultsItem.OfferItem -> LeafletSearchPageResult.Offer(it.leafletId, it.pageIndex, it.offer, null, it.hasAlcohol)
            else -> null
        }
    }
}
