/*
 * Turns the popular brands list into FavouriteShop rows, checking each brand against the user's
 * stored favourite ids.
 */
package brands

import brandinteraction.BrandInteractionRepository
import brandmodel.FavouriteShop
import com.brarato.api.model.brand.CoilResource
import popularbrands.PopularBrandsRepository

/** The most popular brands (at most maxNumber), each marked whether it is a favourite. */
class PopularBrandsUseCase(
    private val popularBrandsRepository: PopularBrandsRepository,
    private val brandInteractionRepository: BrandInteractionRepository,
) {
    suspend fun getPopularBrands(maxNumber: Int): List<FavouriteShop> {
        val favouriteIds = brandInteractionRepository.getFavouriteBrandIds()
        // The favourites are read once before the list is cut. With maxNumber 3 and five popular
        // brands, only the first three become rows, and none of them is selected. A negative
        // maxNumber makes take throw.
        return popularBrandsRepository.popularBrands.take(maxNumber).map {
            FavouriteShop(it.id, it.name, it.id in favouriteIds, false, CoilResource.ImageUrl(it.logo.uri))
        }
    }
}
