/*
 * Builds a search results page by converting page statuses to results and collapsing duplicate
 * offers. Results are grouped by a key, and each group keeps its first member in first-seen order.
 * Each offer group becomes one offer carrying every member's subscription data.
 */
package app.search.gallery

import app.leaflet.model.LeafletPageStatus
import app.search.converter.SearchItemsConverter
import app.search.page.SearchResultsPage
import com.brarato.brarato.search.results.list.gallery.LeafletSearchPageResult
import com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.model.SubscriptionOfferData

class SearchResultsBuilder(private val searchItemsConverter: SearchItemsConverter) {
    fun buildSearchPage(list: List<LeafletPageStatus>): SearchResultsPage = SearchResultsPage(
        searchResult = mergeGroupedOffers(searchItemsConverter.convert(list)),
        dortaBexGalleryItems = emptyList()
    )

    /**
     * Non-offer groups yield no merged offer, so their first member is kept. Two offers sharing a
     * key with subscription lists [A] and [B] become one offer with [A, B].
     */
    private fun mergeGroupedOffers(list: List<LeafletSearchPageResult>): List<LeafletSearchPageResult> = groupByOfferKey(list).map { (representative, mergedOffer) ->
        mergedOffer ?: representative
    }

    private fun groupByOfferKey(list: List<LeafletSearchPageResult>): List<Pair<LeafletSearchPageResult, LeafletSearchPageResult.Offer?>> = list
        .groupBy { it.offerGroupKey() }
        .map { (_, results) -> results.first() to results.mergeOffers() }

    /**
     * Offers share a key when leaflet, page index and offer key match, and any other result is its
     * own key, so only equal results fall together.
     */
    private fun LeafletSearchPageResult.offerGroupKey(): Any = when (this) {
        is LeafletSearchPageResult.Offer -> Triple(leafletId, leafletPageIndex, offer.key())
        else -> this
    }

    // Combines the subscription data of all offers in the group into the first offer.
    private fun List<LeafletSearchPageResult>.mergeOffers(): LeafletSearchPageResult.Offer? = filterIsInstance<LeafletSearchPageResult.Offer>().let { offers ->
        offers.firstOrNull()?.copy(
            subscriptionsOfferData = offers
                .flatMap { offer -> offer.subscriptionsOfferData ?: emptyList() }
                .takeIf(List<SubscriptionOfferData>::isNotEmpty)
        )
    }
}
