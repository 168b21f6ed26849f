/*
 * Reads the favourite ids once, then asks the repository for each kept brand's interaction state
 * in turn.
 */
package converters

import brandinteraction.BrandInteractionRepository
import com.brarato.api.model.silentpush.TelvaVoNotificationProperty
import notification.model.FavouriteBrandWithTelvaVo

/** Keeps the brands of a new-leaflets push that are still the user's favourites, with their read counts. */
class FavouriteBrandsOnlyConverter(private val brandInteractionRepository: BrandInteractionRepository) {
    suspend fun convertToFavouriteBrands(properties: List<TelvaVoNotificationProperty>): List<FavouriteBrandWithTelvaVo> {
        val favouriteIds = brandInteractionRepository.getFavouriteBrandIds()
        // Properties keep their incoming order. A brand missing from the favourites is dropped,
        // and an empty favourites set gives an empty list.
        return properties.filter { it.brandId in favouriteIds }.map {
            // The fully seen leaflets count is widened to Long for the notification model.
            FavouriteBrandWithTelvaVo(
                it.brandId,
                it.brandName,
                it.leafletIds,
                brandInteractionRepository.fetchInteractionState(it.brandId).fullySeenLeafletsCount.toLong()
            )
        }
    }
}
