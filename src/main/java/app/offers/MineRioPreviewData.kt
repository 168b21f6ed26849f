/*
 * Carries uuid, labels, image address and optional price for an offer preview.
 */
package app.offers

import com.brarato.brarato2.fragments.productdetails.model.Price

data class MineRioPreviewData(
    val offerUuid: String,
    val superscription: String,
    val title: String,
    val imageUrl: String,
    val price: Price?
)
