/*
 * Shows the current shop's name in the view, failing if the shop is null.
 */
package leaflet2

internal fun LeafletPresenter.updateShopName() {
    view?.setShopName(requireNotNull(shop).name)
}
