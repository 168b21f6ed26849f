package searchusecases

import analytics.AnalyticsEvent
import analytics.AppTracker
import analytics.EventParameter
import analytics.LongParameter
import analytics.StringParameter
import analytics.leaflet2.LeafletCoverShowEvent.LeafletCoverSource
import app.leaflet.impressions.LeafletCoverImpressionsTracker
import com.brarato.brarato.search.results.list.SearchResultsItem
import com.brarato.brarato2.activities.deeplink.source.ActivitySource
import eventsource.ShopScreen
import favourites.ChangeFavouritesUpdater
import favourites.FavouriteSource
import shops.GetShopExtendedFromSearchItemBrandUseCase

/** A leaflet page shown among the search results counts as an impression of its leaflet's cover. */
class TrackSearchItemCoverImpressionsUseCase(private val tracker: LeafletCoverImpressionsTracker) {
    suspend fun track(item: SearchResultsItem.LeafletPageItem) = tracker.track(item.leafletId, LeafletCoverSource.SEARCH)
}

/** Sent once per results screen when a search was performed. */
class SearchPerformedEvent(query: String, shopId: Long?, searchSource: String?, activitySource: ActivitySource?) :
    AnalyticsEvent() {
    override val name: String get() = "search_performed"
    override val parameters: List<EventParameter<*>> = listOfNotNull(
        StringParameter("query", query),
        shopId?.let { LongParameter("shop_id", it) },
        searchSource?.let { StringParameter("search_source", it) },
        activitySource?.let { StringParameter("activity_source", it.toString()) },
    )
}

class TrackSearchPerformedUseCase(private val appTracker: AppTracker) {
    fun track(query: String, shopId: Long?, searchSource: String?, activitySource: ActivitySource?) =
        appTracker.track(SearchPerformedEvent(query, shopId, searchSource, activitySource))
}

/** Follows or unfollows the shop a brand result points at; nothing happens when the shop is unknown. */
class UpdateBrandFavouriteForSearchItemUseCase(
    private val getShopExtendedFromSearchItemBrandUseCase: GetShopExtendedFromSearchItemBrandUseCase,
    private val changeFavouritesUpdater: ChangeFavouritesUpdater,
) {
    suspend fun update(item: SearchResultsItem.BrandItem, isFavourite: Boolean, source: FavouriteSource) {
        val shop = getShopExtendedFromSearchItemBrandUseCase.execute(item) ?: return
        changeFavouritesUpdater.update(shop, isFavourite, source.shopScreen)
    }
}
