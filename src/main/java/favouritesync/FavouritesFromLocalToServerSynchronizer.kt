package favouritesync

import app.database.entity.BrandDao
import com.brarato.api.UserAuthorizedBlixService
import com.brarato.api.model.brand.FavouriteBrandsRequest

/** Sends the brands the user follows to the server once a favourite change waits for it. */
class FavouritesFromLocalToServerSynchronizer(
    private val brandDao: BrandDao,
    private val service: UserAuthorizedBlixService,
) {

    suspend fun synchronize() {
        val changed = brandDao.getFavouriteUnsynchronized()
        if (changed.isEmpty()) return
        service.updateFavouriteBrands(FavouriteBrandsRequest(brandDao.getFavouriteIds()))
        changed.forEach { brandDao.markFavouriteSynchronized(it.id, it.isFavourite) }
    }
}
