/*
 * Declares a read of whether the favourites screen was completed.
 */
package app.favourites2

interface FavouritesScreenCompletionReader {
    fun getFavouritesScreenCompleted(): Boolean
}
