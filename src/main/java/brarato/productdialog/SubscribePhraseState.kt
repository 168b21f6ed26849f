/*
 * Immutable state whose defaults are a blank header with no price and expired status, an empty end
 * date and no encouragement, so it can be built with no arguments.
 */
package brarato.productdialog

import app.offers.PhraseState
import app.offers.ProductOfferHeaderInfo
import app.search.data.OfferValidity

data class SubscribePhraseState(
    val headerInfo: ProductOfferHeaderInfo = ProductOfferHeaderInfo(
        title = "",
        superscription = "",
        imageUrl = "",
        brandImageUrl = "",
        price = null,
        status = OfferValidity.EXPIRED,
    ),
    val endDateString: String = "",
    val encouragement: PhraseState = PhraseState.NoEncouragement,
) {
    /**
     * Prints the same three fields as the generated toString, but labelled with the shorter name
     * State.
     */
    override fun toString(): String =
        "State(headerInfo=$headerInfo, endDateString=$endDateString, encouragement=$encouragement)"
}
