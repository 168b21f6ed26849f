package app.clevertap

import app.cache.factories.UserParamsUpdater
import app.talnoza.TelvaVoIdsFromFavouritesProvider

/** Puts the number of new leaflets of the user's favourite shops on their CleverTap profile. */
class TelvaVoFromFavouritesCleverTapUpdater(
    private val telvaVoIdsFromFavouritesProvider: TelvaVoIdsFromFavouritesProvider,
    private val userParamsUpdater: UserParamsUpdater,
) {
    suspend fun updateUserCount() {
        val count = telvaVoIdsFromFavouritesProvider.getTelvaVoIdsFromFavourites().size
        userParamsUpdater.updateUserParams(mapOf("new_leaflets_from_favourites_count" to count))
    }
}
