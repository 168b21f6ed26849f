/*
 * Wraps one universal product offer in a SearchResult holding a single offer entry at the offer's
 * leaflet and page index. The entry has no subscription data and the alcohol flag off, and the
 * second list is empty.
 */
package app.productoffer

import com.brarato.brarato.search.results.list.gallery.LeafletSearchPageResult
import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer
import searchresult.SearchResult

class ProductOfferSearchResultMapper {
    fun toSearchResult(offer: UniversalProductOffer): SearchResult =
        SearchResult(
            listOf(
                LeafletSearchPageResult.Offer(
                    leafletId = offer.leafletId,
                    leafletPageIndex = offer.pageIndex,
                    offer = offer,
                    subscriptionsOfferData = null,
                    hasAlcohol = false,
                )
            ),
            emptyList()
        )
}
