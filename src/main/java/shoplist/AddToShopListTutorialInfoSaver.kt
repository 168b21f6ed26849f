package shoplist

/** Records that the add-to-shopping-list tutorial was shown on a leaflet. */
interface AddToShopListTutorialInfoSaver {
    fun markShown()
}
