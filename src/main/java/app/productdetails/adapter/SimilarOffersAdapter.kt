package app.productdetails.adapter

import app.adapter.DelegatingAdapter
import app.offers.MineRioPreviewData
import app.price.PriceRangeTextGenerator
import theme.AppTheme

/**
 * A nested adapter holding only MineRioPreviewData, so a single preview delegate is
 * registered.
 */
class SimilarOffersAdapter(
    theme: AppTheme,
    priceRangeTextGenerator: PriceRangeTextGenerator,
    similarProductPreviewClickListener: Function1<MineRioPreviewData, Unit>,
    data: List<MineRioPreviewData>
): DelegatingAdapter<MineRioPreviewData>(data) {

    init {
        getManager()
            .addDelegate(MineRioPreviewData::class.java, MineRioPreviewDelegate(theme, priceRangeTextGenerator, similarProductPreviewClickListener))
    }
}
