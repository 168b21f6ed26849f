/*
 * Loads the extended shop list, converts it to brands and splits them into three groups. Any
 * failure other than cancellation is returned as a failed Result.
 */
package usecase

import app.consent2.DataFetcher
import brandmodels.FetchStatus
import brands.ShopBrandConverter
import crashreporting.runCatchingNonCancellationException
import popularbrands.PopularBrandsRepository

/** The brands an observed phrase's edit offers: the favourite shops, the popular others, then the rest. */
class GetBrandsToEditObservedPhraseUseCase(
    private val dataFetcher: DataFetcher,
    private val popularBrandsRepository: PopularBrandsRepository,
    private val shopBrandConverter: ShopBrandConverter,
) {
    data class Brands(val favourites: List<FetchStatus>, val popular: List<FetchStatus>, val other: List<FetchStatus>)

    suspend fun getBrands(): Result<Brands> = runCatchingNonCancellationException {
        val brands = shopBrandConverter.convert(dataFetcher.getShopsListExtended(false))
        /**
         * Holding the popular ids in a set keeps each membership test in the second partition
         * cheap.
         */
        val popularIds = popularBrandsRepository.popularBrands.map { it.id }.toSet()
        /**
         * Favourites are split off first, so a favourite that is also popular appears only among
         * favourites. Each group keeps the converted list's order.
         */
        val (favourites, others) = brands.partition { it.isFavourite }
        val (popular, other) = others.partition { it.id in popularIds }
        Brands(favourites, popular, other)
    }
}
