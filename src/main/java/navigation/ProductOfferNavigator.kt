package navigation

/** Told by the offer details screen when its offer's image is tapped while it came with the offer from a page. */
interface ProductOfferNavigator {
    fun onInitialProductOccurrenceClicked()
}
