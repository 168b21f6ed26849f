package shoppinglist

import app.consent2.LeafletWithShop
import app.leaflet.page.LeafletPageRef
import app.offers.ProductDetailsAddToShoppingListData
import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer

/** An offer with the page it stands on and that page's leaflet and shop, for a shopping list add request. */
class ProductDetailsAddToShoppingListDataCreator {
    fun create(offer: UniversalProductOffer, leafletWithShop: LeafletWithShop) = ProductDetailsAddToShoppingListData(
        universalProductOffer = offer,
        leafletPageInfo = LeafletPageRef(offer.leafletId, offer.pageIndex.toLong()),
        leafletWithShop = leafletWithShop,
    )
}
