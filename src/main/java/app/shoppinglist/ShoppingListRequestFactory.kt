/*
 * Builds the shopping list add request that matches a leaflet product's concrete type, passing the
 * product, page data and source straight through.
 */
package app.shoppinglist

import leaflet.LeafletType
import com.brarato.brarato2.activities.display.leaflet.model.LeafletPageData
import com.brarato.brarato2.activities.display.leaflet.model.Product
import com.brarato.brarato2.activities.display.leaflet.model.StandardProduct
import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer
import com.brarato.brarato2.model.shoppinglist.request.LeafletStandardProductAddRequest
import com.brarato.brarato2.model.shoppinglist.request.LeafletUniversalProductOfferAddRequest
import com.brarato.brarato2.model.shoppinglist.request.ShoppingListElementAddRequest

class ShoppingListRequestFactory {
    /**
     * Only StandardProduct and UniversalProductOffer are handled. Any other Product subtype throws
     * an IllegalArgumentException with no message, so a new product type needs its own branch
     * here.
     */
    fun createRequest(product: Product, leafletPageData: LeafletPageData, source: LeafletType): ShoppingListElementAddRequest = when (product) {
        is StandardProduct -> LeafletStandardProductAddRequest(product, leafletPageData, source)
        is UniversalProductOffer -> LeafletUniversalProductOfferAddRequest(product, leafletPageData, source)
        else -> throw IllegalArgumentException()
    }
}
