/*
 * Bundles a universal product offer with its leaflet page reference and the leaflet with its shop
 * as one value.
 */
package app.offers

import app.consent2.LeafletWithShop
import app.leaflet.page.LeafletPageRef
import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer

data class ProductDetailsAddToShoppingListData(
    val universalProductOffer: UniversalProductOffer,
    val leafletPageInfo: LeafletPageRef,
    val leafletWithShop: LeafletWithShop
)
