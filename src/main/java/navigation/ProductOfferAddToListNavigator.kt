package navigation

/**
 * Told by the product offer details screen, by whatever hosts it, when the screen shows an error
 * and when a retried fetch succeeds.
 */
interface ProductOfferAddToListNavigator {
    fun onErrorShown()
    fun onRetryFetchSucceeded()
}
