package app.productdetails.adapter

import app.adapter.DelegatingAdapter
import app.offers.WeldeLioItem
import app.offers.Placeholder
import app.offers.MineRioPreviewData
import app.offers.SimilarOffersData
import phrases.ProposedPhrase
import app.phrases.proposed.PhraseContainer
import app.price.PriceRangeTextGenerator
import theme.ThemeDefinition

/**
 * A mixed-type adapter where each item's runtime class picks its delegate. Every class placed in
 * data needs a matching addDelegate call below.
 */
class OfferDetailsAdapter(
    theme: ThemeDefinition,
    priceRangeTextGenerator: PriceRangeTextGenerator,
    onMineRioPreviewClickListener: Function1<MineRioPreviewData, Unit>,
    onShowAllButtonClickListener: () -> Unit,
    onProposedPhraseClickListener: Function1<ProposedPhrase, Unit>,
    onShowObservedClickListener: () -> Unit,
    data: List<Any>
): DelegatingAdapter<Any>(data) {
    init {
        // Delegates are registered in init, before any view holder is created for the initial
        // data.
        val manager = getManager()!!
        manager.addDelegate(PhraseContainer::class.java, ProposedPhraseDelegate(theme, onProposedPhraseClickListener))
        manager.addDelegate(WeldeLioItem::class.java, WeldeLioDelegate(theme, onShowObservedClickListener))
        manager.addDelegate(Placeholder::class.java, ShowAllDelegate(theme, onShowAllButtonClickListener))
        manager.addDelegate(SimilarOffersData::class.java, SimilarOffersDelegate(theme.similarOffersTheme, priceRangeTextGenerator, onMineRioPreviewClickListener))

    }
}
