package feed

import app.consent2.DataFetcher
import app.consent2.DefaultShopCreator
import app.injection.singletons2.ShopItemsBuilder
import groups.GroupedShops
import retailers.RetailerProvider
import app.leaflet.impressions.ConfigProvider
import app.remoteconfig.SearchHintAnimation
import hintanimation.HintAnimation

/**
 * The main feed's rows, over the shops from storage, or from the server when forced or nothing is stored: the
 * favourite shops first (a favourite retailer that the list lacks stands as its fixed retailer's placeholder), then
 * the others.
 */
class FetchMainFeedShopsUseCase internal constructor(
    private val dataFetcher: DataFetcher,
    private val retailerProvider: RetailerProvider,
    private val defaultShopCreator: DefaultShopCreator,
    private val shopItemsBuilder: ShopItemsBuilder,
) {
    suspend fun execute(force: Boolean): Result<List<Any>> = runCatching {
        val shops = dataFetcher.getShopsListExtended(force)
        val (favourites, others) = shops.partition { it.isFavourite }
        val listedIds = shops.map { it.id }.toSet()
        val favouriteIds = dataFetcher.getFavouriteBrandIds()
        val placeholders = retailerProvider.getRetailers()
            .filter { it.id in favouriteIds && it.id !in listedIds }
            .map { defaultShopCreator.createDefaultShop(it.copy(isSelected = true)) }
        shopItemsBuilder.buildShopItems(GroupedShops(favourites + placeholders, others)).flatMap { it.rows() }
    }
}

/** Whether this process has fetched the shops from the server. */
class IsShopsFetchedFromServerUseCase(private val dataFetcher: DataFetcher) {
    fun execute(): Boolean = dataFetcher.isDataFetched()
}

/**
 * The search field's hint animation, as remote config names it, over the given search hints; with
 * no hints there is nothing to animate.
 */
class GetSearchInputHintAnimationUseCase(
    private val configProvider: ConfigProvider,
    private val searchHints: () -> List<String>,
) {
    fun execute(): HintAnimation {
        val hints = searchHints()
        if (hints.isEmpty()) return HintAnimation.HintAnimationNone
        return when (configProvider.getConfig()) {
            SearchHintAnimation.NO_ANIMATION -> HintAnimation.HintAnimationNone
            SearchHintAnimation.SLIDING_ANIMATION -> HintAnimation.Sliding(hints)
            SearchHintAnimation.TYPING_ANIMATION -> HintAnimation.Typing(hints)
        }
    }
}
