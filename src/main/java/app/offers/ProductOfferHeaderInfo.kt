/*
 * Header text, image addresses, optional price and required validity status for a product offer.
 */
package app.offers

import prices.PriceValue
import app.search.data.OfferValidity

data class ProductOfferHeaderInfo(
    val title: String,
    val superscription: String,
    val imageUrl: String,
    val brandImageUrl: String,
    val price: PriceValue?,
    val status: OfferValidity
)
