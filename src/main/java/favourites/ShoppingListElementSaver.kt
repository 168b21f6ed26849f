/*
 * Loads the brand's stored interaction state, marks it as a favourite that the server has not yet
 * received, saves it, and then schedules the favourites sync.
 */
package favourites

import brandinteraction.BrandInteractionRepository
import com.brarato.brarato2.favorites.FavouriteBrandsSyncScheduler
import eventsource.ShopScreen

/** Adds a brand to the favourites and has the change sent to the server. */
class ShoppingListElementSaver(
    private val brandInteractionRepository: BrandInteractionRepository,
    private val favouriteBrandsSyncScheduler: FavouriteBrandsSyncScheduler,
) {

    suspend fun save(brandId: Long, source: ShopScreen) {
        val interaction = brandInteractionRepository.fetchInteractionState(brandId)
        interaction.isFavourite = true
        interaction.isFavouriteSynchronized = false
        brandInteractionRepository.saveInteractionState(interaction)
        // Scheduled only after the save has returned, so the sync runs with the favourite already
        // stored.
        favouriteBrandsSyncScheduler.schedule()
    }
}
