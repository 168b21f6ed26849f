/*
 * A sealed event type, so a when over it can be exhaustive.
 */
package app.favourites.removelast

sealed class RemoveLastFavoriteShopEvent {
    object Close : RemoveLastFavoriteShopEvent()
}
