package favourites

import brandinteraction.BrandInteractionRepository
import com.brarato.api.model.brand.IdWithName
import eventsource.ShopScreen

/**
 * Follows or unfollows a brand: its stored interaction takes the new favourite state and waits to
 * be synchronized with the server.
 */
class ChangeFavouritesUpdater(private val brandInteractionRepository: BrandInteractionRepository) {

    suspend fun update(shop: IdWithName, isFavourite: Boolean, from: ShopScreen) {
        val interaction = brandInteractionRepository.fetchInteractionState(shop.id)
        interaction.isFavourite = isFavourite
        interaction.isFavouriteSynchronized = false
        brandInteractionRepository.saveInteractionState(interaction)
    }
}
