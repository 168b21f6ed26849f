package shopfilter.similar

import app.consent2.DataFetcher
import com.brarato.brarato.search.filter.data.ShopFilter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

/** The shops the similar offers come from, as filters (how many offers each, chosen or not), from the known shops. */
class GetShopFilterSimilarProductsUseCase(
    private val dataFetcher: DataFetcher,
    private val shopFilterListCreator: ShopFilterListCreator,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend fun fetchShopFilters(shopIdsFlattenList: List<Long>, selectedShopsIds: List<Long>): Result<List<ShopFilter>> = try {
        val shops = withContext(ioDispatcher) { dataFetcher.getShopsList(false) }
        Result.success(shopFilterListCreator.createShopFilters(shops, shopIdsFlattenList, selectedShopsIds))
    } catch (e: CancellationException) {
        throw e
    } catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
        Result.failure(e)
    }
}
