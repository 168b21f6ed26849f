/*
 * Fetches popular brands on the injected IO dispatcher, drops those already marked favourite and
 * converts the rest to ShopBasicInfo. The outcome is returned as a Result rather than thrown.
 */
package favourites.prompt

import brands.PopularBrandsUseCase
import kotlinx.coroutines.CoroutineDispatcher
import app.crashreporting.reportException
import com.brarato.brarato2.model.ShopBasicInfo
import com.brarato.brarato2.model.converters.ShopBasicInfoConverter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

class GetShopsForAddToFavouritesPromptUseCase(
    private val popularBrandsUseCase: PopularBrandsUseCase,
    private val shopBasicInfoConverter: ShopBasicInfoConverter,
    private val ioDispatcher: CoroutineDispatcher,
) {

    suspend fun getShopsBasicInfoNotInFavourites(shopsMaxNumber: Int): Result<List<ShopBasicInfo>> =
        withContext(ioDispatcher) {
            try {
                // maxNumber limits the fetch, not the output. Ten brands fetched with four
                // favourites yield six.
                popularBrandsUseCase.getPopularBrands(maxNumber = shopsMaxNumber)
                    .filter { !it.isFavourite }
                    .map(shopBasicInfoConverter::convert)
                    .let { Result.success(it) }
            } catch (error: CancellationException) {
                // Cancellation is rethrown so the coroutine still cancels instead of returning a
                // failure.
                throw error
            } catch (error: Exception) {
                // Any other exception is reported, then returned as a failure, so callers receive
                // it as a Result.
                reportException(error)
                Result.failure(error)
            }
        }
}
