/*
 * Keeps favourites screen state as key-value entries through the inherited PreferenceHelper put
 * and get calls, with one class serving all four reader and writer interfaces. Each setter writes
 * one fixed key string and the matching getter reads the same string, so changing a key on only
 * one side breaks the pair.
 */
package app.favourites2

import storage.Modifier
import app.preferences2.PreferenceHelper

class FavouritesScreenPreferences(modifier: Modifier) : PreferenceHelper(modifier),
    FavouritesScreenLastSeenReader,
    FavouritesScreenLastSeenWriter,
    FavouritesScreenCompletionReader,
    FavouritesScreenCompletionWriter {

    override fun setTimestampWhenFavouritesScreenLastSeen(timestamp: Long) {
        putLong("timestampWhenFavouritesScreenLastSeen", timestamp)
    }

    override fun setSessionWhenFavouritesScreenLastSeen(session: Int) {
        putInt("sessionWhenFavouritesScreenLastSeen", session)
    }

    override fun setFavouritesScreenCompleted(completed: Boolean) {
        putBoolean("favouritesScreenCompleted", completed)
    }

    override fun getSessionWhenFavouritesScreenLastSeen(): Int? =
        when {
            // Checking contains first makes a missing entry return null rather than the 0 default,
            // so a stored 0 stays distinct from never seen.
            contains("sessionWhenFavouritesScreenLastSeen") ->
                getInt("sessionWhenFavouritesScreenLastSeen", 0)

            else -> null
        }

    override fun getTimestampWhenFavouritesScreenLastSeen(): Long? =
        when {
            contains("timestampWhenFavouritesScreenLastSeen") ->
                getLong("timestampWhenFavouritesScreenLastSeen", 0L)

            else -> null
        }

    /**
     * Reads false until a completion value has been stored.
     */
    override fun getFavouritesScreenCompleted(): Boolean {
        return getBoolean("favouritesScreenCompleted", false)
    }

    companion object
}
