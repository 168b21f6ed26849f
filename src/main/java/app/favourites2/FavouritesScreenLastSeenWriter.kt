/*
 * Declares writes of the session and timestamp the favourites screen was last seen.
 */
package app.favourites2

interface FavouritesScreenLastSeenWriter {
    fun setTimestampWhenFavouritesScreenLastSeen(timestamp: Long)
    fun setSessionWhenFavouritesScreenLastSeen(session: Int)
}
