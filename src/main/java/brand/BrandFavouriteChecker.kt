package brand

import brandinteraction.BrandInteractionRepository

/** Tells whether the user keeps a brand among their favourites. */
class BrandFavouriteChecker(private val brandInteractionRepository: BrandInteractionRepository) {
    suspend fun isFavourite(brandId: Long): Boolean =
        brandInteractionRepository.getFavouriteBrandIds().contains(brandId)
}
