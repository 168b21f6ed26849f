/*
 * Declares a write of the favourites screen completion flag.
 */
package app.favourites2

interface FavouritesScreenCompletionWriter {
    fun setFavouritesScreenCompleted(completed: Boolean)
}
