/*
 * Turns the source a product offer was opened from into a leaflet type. Because the when has no
 * else branch, any new source subtype fails to compile until it is mapped here.
 */
package app.productoffer

import leaflet.LeafletType
import com.brarato.brarato2.fragments.productdetails.model.ProductOfferSource

class ProductOfferSourceMapper2 {

    fun mapSource(source: ProductOfferSource): LeafletType = when (source) {
        is ProductOfferSource.Leaflet -> LeafletType.LEAFLET
        is ProductOfferSource.Search -> LeafletType.SEARCH_PRODUCT_OFFER_CARD
        is ProductOfferSource.Deeplink -> LeafletType.DEEPLINK
        is ProductOfferSource.Similar -> LeafletType.SIMILAR
        is ProductOfferSource.SearchSimilar -> LeafletType.SEARCH_SIMILAR_PRODUCT_OFFER_CARD
    }
}
