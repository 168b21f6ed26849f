/*
 * Turns raw leaflet search results into display items for the search list. Each result's leaflet
 * id is looked up in a caller-supplied map of leaflets with their shops, such as DataStorage
 * builds. The result's page is then fetched from that leaflet. A result whose leaflet or page
 * cannot be found is dropped. For the rest, brand info is built from the shop and the item type
 * follows the result type.
 */
package app.consent2

import androidx.collection.LongSparseArray
import com.brarato.api.model.leaflet.Leaflet
import com.brarato.api.model.leaflet.pages.BaseBrandInfo
import com.brarato.api.model.leaflet.LeafletPage
import com.brarato.brarato.search.results.list.gallery.LeafletSearchPageResult
import com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.model.GallerySubscriptionOfferData
import com.brarato.brarato2.model.search.SearchLeafletPageItem

class SearchItemsCreator(
    private val shopExtendedCreator: ShopExtendedCreator,
) {
    /**
     * mapNotNull keeps the input order and skips dropped results, so an empty input or one with no
     * matches gives an empty list.
     */
    suspend fun createSearchItems(
        rawSearchResults: List<LeafletSearchPageResult>,
        leafletsMap: LongSparseArray<LeafletWithShop>,
    ): List<SearchLeafletPageItem> = rawSearchResults.mapNotNull { createSearchItemFromResult(it, leafletsMap) }

    private suspend fun createSearchItemFromResult(
        result: LeafletSearchPageResult,
        leafletsMap: LongSparseArray<LeafletWithShop>,
    ): SearchLeafletPageItem? {
        // A leaflet id missing from the map gives null here, and that result is skipped.
        val leafletWithShop = leafletsMap.get(result.leafletId) ?: return null
        val leaflet = leafletWithShop.leaflet
        // When getPage gives null for the result's page index, the result is skipped.
        val page = leaflet.getPage(result.leafletPageIndex) ?: return null
        val shopExtended = shopExtendedCreator.createShopExtended(leafletWithShop.shop)
        val baseBrandInfo = BaseBrandInfo(shopExtended)
        return buildSearchItem(result, baseBrandInfo, leaflet, page)
    }

    /**
     * Each of the three result kinds becomes the matching item kind with the same leaflet, page,
     * page index and alcohol flag.
     */
    fun buildSearchItem(
        result: LeafletSearchPageResult,
        baseBrandInfo: BaseBrandInfo,
        leaflet: Leaflet,
        targetPage: LeafletPage,
    ): SearchLeafletPageItem = when (result) {
        is LeafletSearchPageResult.LeafletPage -> SearchLeafletPageItem.LeafletPage(
            baseBrandInfo,
            leaflet,
            targetPage,
            result.leafletPageIndex,
            result.hasAlcohol,
        )

        is LeafletSearchPageResult.Offer -> SearchLeafletPageItem.Offer(
            baseBrandInfo,
            leaflet,
            targetPage,
            result.leafletPageIndex,
            result.offer,
            result.subscriptionsOfferData?.let { offers ->
                GallerySubscriptionOfferData(offers.first().phraseUuid, offers.map { it.subscriptionOfferId })
            },
            result.hasAlcohol,
        )

        is LeafletSearchPageResult.LeafletPageWithStatus -> SearchLeafletPageItem.LeafletPageWithStatus(
            baseBrandInfo,
            leaflet,
            targetPage,
            result.leafletPageIndex,
            result.availabilityStartDate,
            result.availabilityEndDate,
            result.subscriptionOfferData?.let {
                // The single subscription offer becomes a one-entry id list. The Offer branch
                // instead takes the phrase from its first entry and collects the ids of all
                // entries.
                GallerySubscriptionOfferData(it.phraseUuid, listOf(it.subscriptionOfferId))
            },
            result.hasAlcohol,
        )
    }
}
