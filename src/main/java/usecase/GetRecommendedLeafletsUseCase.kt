package usecase

import app.consent2.DataFetcher
import com.brarato.brarato2.model.RecommendedLeaflet
import crashreporting.runCatchingNonCancellationException

/**
 * Up to [limit] leaflets of the given brands (all brands when none are given) but [excludedLeafletId],
 * only of favourite shops when asked, in the shops' order.
 */
class GetRecommendedLeafletsUseCase(private val dataFetcher: DataFetcher) {
    suspend fun execute(limit: Int, onlyFavorites: Boolean, brandsIds: List<Long>, excludedLeafletId: Long): Result<List<RecommendedLeaflet>> = runCatchingNonCancellationException {
        dataFetcher.getShopsListExtended(false)
            .filter { (brandsIds.isEmpty() || it.id in brandsIds) && (!onlyFavorites || it.isFavourite) }
            .flatMap { shop -> shop.extendedLeaflets.filter { it.id != excludedLeafletId }.map { RecommendedLeaflet(it.id, it.leaflet.thumbnail.uri, shop.logo.uri) } }
            .take(limit)
    }
}
