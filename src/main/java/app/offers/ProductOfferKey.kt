/*
 * Identifies a product offer by bare uuid or by full offer details, each with its source, so
 * offerUuid reads alike in both.
 */
package app.offers

import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer
import com.brarato.brarato2.fragments.productdetails.model.ProductOfferSource

sealed class ProductOfferKey {
    abstract val offerSource: ProductOfferSource
    abstract val offerUuid: String

    data class WithOfferUuid(
        override val offerUuid: String,
        override val offerSource: ProductOfferSource,
    ) : ProductOfferKey()

    data class WithOfferDetails(
        val universalProductOffer: UniversalProductOffer,
        override val offerSource: ProductOfferSource,
    ) : ProductOfferKey() {
        /**
         * Read from the wrapped offer each time, never stored separately.
         */
        override val offerUuid: String
            get() = universalProductOffer.uuid
    }
}
