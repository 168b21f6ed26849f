/*
 * Records entering a product offer card: the product id and the source's string value become two
 * string parameters, in that order, built once at construction.
 */
package analytics.product

import analytics.AnalyticsEvent
import analytics.EventParameter
import analytics.StringParameter

data class ProductOfferCardEnterEvent(
    private val productId: String,
    private val source: ProductSource,
) : AnalyticsEvent() {

    override val name: String = "product_offer_card_enter"

    override val parameters: List<EventParameter<*>> = buildList {
        add(StringParameter(PARAM_PRODUCT_ID, productId))
        add(StringParameter(PARAM_SOURCE, source.value))
    }

    companion object {
        private const val PARAM_PRODUCT_ID = "product_id"
        private const val PARAM_SOURCE = "source"
    }
}
