/*
 * Defines a closed set of action values for a product offer screen, covering navigation, snack bar
 * messages, shopping list steps and a phrase subscription flow. Because the interface is sealed,
 * an exhaustive when over it must cover each variant, so adding one means updating those branches.
 */
package com.brarato.brarato2.fragments.productdetails.offer

import com.brarato.brarato2.fragments.productdetails.model.ProductOfferSource
import com.brarato.brarato2.model.shoppinglist.request.LeafletUniversalProductOfferAddRequest
import app.offers.MineRioPreviewData

sealed interface ProductOfferAction {
    data class LaunchProductOfferDetailsScreen(
        val similarProduct: MineRioPreviewData,
        val offerSource: ProductOfferSource
    ) : ProductOfferAction

    /**
     * Holds the same request type as OpenAddShoppingListElementScreen; the two differ only in
     * which variant is chosen, not in payload.
     */
    data class ShowShoppingListChooser(val addRequest: LeafletUniversalProductOfferAddRequest) : ProductOfferAction

    data class OpenAddShoppingListElementScreen(val addRequest: LeafletUniversalProductOfferAddRequest) :
        ProductOfferAction

    /**
     * Variants without payload are data objects, so each is a single instance with a readable
     * toString.
     */
    data object InformAboutProductsOnShoppingListsChange : ProductOfferAction

    data class LaunchAllSimilarProductsScreen(val productOccurrenceId: String, val offerSource: ProductOfferSource) :
        ProductOfferAction

    data object OpenProductLeafletPagesScreen : ProductOfferAction

    data object BackToPreviousScreen : ProductOfferAction

    data object ShowNetworkErrorSnackBar : ProductOfferAction
    data object ShowDortaBexErrorSnackBar : ProductOfferAction
    data object OpenDortaBexScreen : ProductOfferAction

    data object InformInitialProductOccurrenceClicked : ProductOfferAction

    data object RetryFetchSucceeded : ProductOfferAction

    data object ShowInconsistentDataSnackBar : ProductOfferAction

    data class RunSubscribePhraseFlow(val phraseUuid: String) : ProductOfferAction

    data class ShowPhraseSubscribeSuccessSnackBar(val favouritesBrandsCount: Int) : ProductOfferAction
}
