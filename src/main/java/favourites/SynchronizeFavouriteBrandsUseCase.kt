package favourites

import app.database.entity.BrandDao
import favouritesync.FavouritesFromLocalToServerSynchronizer

/** Sends favourite changes that wait for the server; the result tells whether there were any. */
class SynchronizeFavouriteBrandsUseCase(
    private val brandDao: BrandDao,
    private val synchronizer: FavouritesFromLocalToServerSynchronizer,
) {
    suspend fun execute(): Result<Boolean> = runCatching {
        val hasChanges = brandDao.getFavouriteUnsynchronized().isNotEmpty()
        if (hasChanges) synchronizer.synchronize()
        hasChanges
    }
}
