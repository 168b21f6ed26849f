/*
 * Serves the offer-details list, whose items are of mixed types held as Any. In init, each item
 * class gets its own delegate: phrase suggestions, the WeldeLioItem cell, Placeholder shown as a
 * show-all row, and SimilarOffersItem as a nested preview list. Each delegate receives only its
 * own listener. The similar-offers delegate gets the nested similarOffersTheme rather than the
 * whole definition.
 */
package app.productdetails.adapter

import adapters.DelegationAdapter
import app.offers.WeldeLioItem
import app.offers.Placeholder
import app.offers.MineRioPreviewData
import app.offers.SimilarOffersItem
import phrases.ProposedPhrase
import app.phrases.ProposedPhrasesItem
import product.ProductPriceRangeTextGenerator
import theme.ThemeDefinition

class OfferDetailsAdapter(
    theme: ThemeDefinition,
    priceRangeTextGenerator: ProductPriceRangeTextGenerator,
    onMineRioPreviewClickListener: Function1<MineRioPreviewData, Unit>,
    onShowAllButtonClickListener: () -> Unit,
    onProposedPhraseClickListener: Function1<ProposedPhrase, Unit>,
    onShowObservedClickListener: () -> Unit,
    data: List<Any>
): DelegationAdapter<Any>(data) {
    init {
        // The delegates are registered in init, so all four are in place before the adapter
        // creates any view holder.
        val manager = delegatesManager
        manager.addDelegate(ProposedPhrasesItem::class.java, ProposedPhraseDelegate(theme, onProposedPhraseClickListener))
        manager.addDelegate(WeldeLioItem::class.java, WeldeLioDelegate(theme, onShowObservedClickListener))
        manager.addDelegate(Placeholder::class.java, ShowAllDelegate(theme, onShowAllButtonClickListener))
        manager.addDelegate(SimilarOffersItem::class.java, SimilarOffersDelegate(theme.similarOffersTheme, priceRangeTextGenerator, onMineRioPreviewClickListener))

    }
}
