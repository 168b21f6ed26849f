/*
 * Read side for the last interaction time and per-brand change flags.
 */
package app.favourites

interface FavouriteInteractionState {
    val lastInteractionAt: Long?
    fun isBrandInfoChanged(brandId: Long): Boolean
}
