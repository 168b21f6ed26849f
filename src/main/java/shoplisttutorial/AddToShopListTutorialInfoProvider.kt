package shoplisttutorial

/**
 * Whether the add-to-shopping-list tutorial was shown on the shopping list and on a leaflet.
 */
interface AddToShopListTutorialInfoProvider {
    fun isShownOnShopList(): Boolean

    fun isShownOnLeaflet(): Boolean
}
