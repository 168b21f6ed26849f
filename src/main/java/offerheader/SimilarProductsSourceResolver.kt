package offerheader

import com.brarato.brarato2.fragments.productdetails.model.ProductOfferSource

/** An offer opened from another offer's similar offers: similar to a searched offer, or else similar. */
class SimilarProductsSourceResolver {
    fun resolve(source: ProductOfferSource): ProductOfferSource = when (source) {
        ProductOfferSource.Search, ProductOfferSource.SearchSimilar -> ProductOfferSource.SearchSimilar
        else -> ProductOfferSource.Similar
    }
}
