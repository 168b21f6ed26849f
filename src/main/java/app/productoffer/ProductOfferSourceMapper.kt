/*
 * Maps each product offer source to an analytics product source: Leaflet and Search both give
 * LEAFLET, and both similar kinds give SIMILAR. The when has no else branch, so any new source
 * kind must be added here.
 */
package app.productoffer

import analytics.product.ProductSource
import com.brarato.brarato2.fragments.productdetails.model.ProductOfferSource

class ProductOfferSourceMapper {
    fun toOfferSourceType(source: ProductOfferSource): ProductSource = when (source) {
        is ProductOfferSource.Leaflet -> ProductSource.LEAFLET
        ProductOfferSource.Search -> ProductSource.LEAFLET
        is ProductOfferSource.Deeplink -> ProductSource.DEEPLINK
        is ProductOfferSource.Similar -> ProductSource.SIMILAR
        is ProductOfferSource.SearchSimilar -> ProductSource.SIMILAR
    }
}
