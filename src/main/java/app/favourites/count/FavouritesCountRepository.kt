package app.favourites.count

/**
 * The number of brands the user follows.
 */
interface FavouritesCountRepository {
    suspend fun getFavouriteBrandsCount(): Long
}
