/*
 * Declares nullable reads of the session and time the favourites screen was last seen.
 */
package app.favourites2

interface FavouritesScreenLastSeenReader {
    fun getSessionWhenFavouritesScreenLastSeen(): Int?
    fun getTimestampWhenFavouritesScreenLastSeen(): Long?
}
