package favourites

import app.consent2.DataFetcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The ids of the user's favourite brands, as stored when the flow is collected. */
class GetCurrentFavouritesBrandIdsUseCase(private val dataFetcher: DataFetcher) {
    fun getCurrentFavouritesBrandIds(): Flow<List<Long>> = flow { emit(dataFetcher.getFavouriteBrandIds().toList()) }
}
