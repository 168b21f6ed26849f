package clevertap

import app.cache.factories.UserParamsUpdater
import app.favourites.count.FavouritesCountRepository

/** Sends the user's number of favourite shops to the CleverTap profile after a change of them. */
class CleverTapUpdater(
    private val userParamsUpdater: UserParamsUpdater,
    private val favouritesCountRepository: FavouritesCountRepository,
) {
    suspend fun update() {
        userParamsUpdater.updateUserParams(mapOf("favourite_brands_count" to favouritesCountRepository.getFavouriteBrandsCount()))
    }
}
