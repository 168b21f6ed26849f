package feed

import app.consent2.DataFetcher
import app.leaflet.impressions.ConfigProvider
import app.remoteconfig.SearchHintAnimation
import hintanimation.HintAnimation

/** The main feed's shops: from storage, or from the server when forced or nothing is stored. */
class FetchMainFeedShopsUseCase(private val dataFetcher: DataFetcher) {
    suspend fun execute(force: Boolean): Result<List<Any>> = runCatching { dataFetcher.getShopsListExtended(force) }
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
