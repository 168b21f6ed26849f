/*
 * Lists the user actions and flow results that the offers view reports, as one sealed set. A
 * handler's when can therefore cover every case without an else branch.
 */
package com.brarato.brarato2.fragments.productdetails.offer

import com.brarato.brarato2.activities.dortabex.add.SubscribePhraseFlowActivity
import app.offers.MineRioPreviewData
import phrases.ProposedPhrase

sealed interface ProductOffersViewEvent {
    data object AddProductButtonClicked : ProductOffersViewEvent
    data object OfferImageClicked : ProductOffersViewEvent
    data object RetryErrorPressed : ProductOffersViewEvent
    data object ShowObservedClicked : ProductOffersViewEvent
    data object NoOffersButtonClicked : ProductOffersViewEvent
    data object BackToPreviousScreenClicked : ProductOffersViewEvent
    data object UniversalProductOffersOnShoppingListsChanged : ProductOffersViewEvent
    /**
     * The result is nullable, so a handler must also cover a subscribe phrase flow that returns no
     * FlowResult.
     */
    data class SubscribePhraseFlowResult(val result: SubscribePhraseFlowActivity.FlowResult?) : ProductOffersViewEvent
    data class ProposedPhraseClicked(val proposedPhrase: ProposedPhrase) : ProductOffersViewEvent
    /**
     * Carries the preview data of the clicked item, unlike ShowAllSimilarProductsClicked, which
     * carries nothing.
     */
    data class SimilarProductClicked(val mineRioPreviewData: MineRioPreviewData) : ProductOffersViewEvent
    data object ShowAllSimilarProductsClicked : ProductOffersViewEvent
}
