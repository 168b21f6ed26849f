/*
 * Maps a search-result leaflet page item to a LeafletPage, copying the leaflet id, the page index
 * and the alcohol flag.
 */
package com.brarato.brarato.search.results.list.gallery

import com.brarato.brarato.search.results.list.SearchResultsItem.LeafletPageItem
import com.brarato.brarato.search.results.list.gallery.LeafletSearchPageResult.LeafletPage
import converter.Converter

class LeafletPageConverter : Converter<LeafletPageItem, LeafletPage> {
    /**
     * The item's pageIndex becomes leafletPageIndex.
     */
    override fun convert(searchItem: LeafletPageItem): LeafletPage =
        LeafletPage(
            leafletId = searchItem.leafletId,
            leafletPageIndex = searchItem.pageIndex,
            hasAlcohol = searchItem.hasAlcohol
        )
}
