/*
 * Holds immutable state for one product offer. The defaults describe a blank, expired header with
 * nothing loaded and no encouragement. buildItems turns the encouragement and the similar offers
 * into an ordered list of extra items.
 */
package app.productoffer

import errors.ErrorMapper
import app.offers.WeldeLioItem
import app.offers.Placeholder
import app.offers.PhraseState
import app.offers.ProductOfferHeaderInfo
import app.offers.SavedStatus
import app.offers.MineRioPreviewData
import app.offers.SimilarOffersItem
import app.phrases.ProposedPhrasesItem
import app.search.data.OfferValidity
import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer

data class ProductOfferState(
    val offer: UniversalProductOffer? = null,
    val headerInfo: ProductOfferHeaderInfo = ProductOfferHeaderInfo(
        title = "",
        superscription = "",
        imageUrl = "",
        brandImageUrl = "",
        price = null,
        status = OfferValidity.EXPIRED,
    ),
    val productState: SavedStatus = SavedStatus.NOT_SAVED,
    val error: ErrorMapper? = null,
    val progressVisible: Boolean = false,
    val similarOffers: List<MineRioPreviewData> = emptyList(),
    val encouragement: PhraseState = PhraseState.NoEncouragement,
) {

    fun buildItems(): List<Any> {
        val items: MutableList<Any> = mutableListOf()

        when (encouragement) {
            // Neither of these states adds an item. The trailing let forces the when to be used as
            // an expression, so every PhraseState case must be handled.
            PhraseState.NoEncouragement, PhraseState.Loading -> {}
            is PhraseState.WeldeLio -> items.add(WeldeLioItem(encouragement.phraseName))
            is PhraseState.ProposedPhrases -> items.add(ProposedPhrasesItem(encouragement.proposedPhrases))
        }.let { }

        // The Placeholder always comes right before the similar-offers item, and both are left out
        // when there are no similar offers. For example, WeldeLio with two similar offers gives
        // [WeldeLioItem, Placeholder, SimilarOffersItem].
        if (similarOffers.isNotEmpty()) {
            items.add(Placeholder)
            items.add(SimilarOffersItem(similarOffers))
        }

        return items
    }
}
