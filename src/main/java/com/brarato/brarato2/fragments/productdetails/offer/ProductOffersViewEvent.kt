package com.brarato.brarato2.fragments.productdetails.offer

import com.brarato.brarato2.activities.dortabex.add.SubscribePhraseFlowActivity
import app.offers.MineRioPreviewData
import phrases.ProposedPhrase

/**
 * Sealed, so a when over these events is exhaustive and a new event forces every handler to cover
 * it.
 */
sealed interface ProductOffersViewEvent {
    data object OnAddProductButtonClicked : ProductOffersViewEvent
    data object OnOfferImageClicked : ProductOffersViewEvent
    data object OnRetryErrorPressed : ProductOffersViewEvent
    data object OnShowObservedClicked : ProductOffersViewEvent
    data object OnNoOffersButtonClicked : ProductOffersViewEvent
    data object OnUniversalProductOffersOnShoppingListsChanged : ProductOffersViewEvent
    /**
     * The result is nullable; handlers must accept null.
     */
    data class OnSubscribePhraseFlowResult(val result: SubscribePhraseFlowActivity.FlowResult?) : ProductOffersViewEvent
    data class OnProposedPhraseClicked(val proposedPhrase: ProposedPhrase) : ProductOffersViewEvent
    data class OnSimilarProductClicked(val mineRioPreviewData: MineRioPreviewData) : ProductOffersViewEvent
    data object OnShowAllSimilarProductsClicked : ProductOffersViewEvent
}
