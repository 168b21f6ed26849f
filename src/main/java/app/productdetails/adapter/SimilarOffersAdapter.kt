/*
 * SimilarOffersDelegate creates this adapter for each bound row. It passes the theme, the price
 * text generator and the click listener on to MineRioPreviewDelegate. Taps on a preview therefore
 * reach the listener given to OfferDetailsAdapter.
 */
package app.productdetails.adapter

import adapters.DelegationAdapter
import app.offers.MineRioPreviewData
import product.ProductPriceRangeTextGenerator
import theme.AppTheme

/**
 * A nested adapter holding only MineRioPreviewData, so a single preview delegate is
 * registered.
 */
class SimilarOffersAdapter(
    theme: AppTheme,
    priceRangeTextGenerator: ProductPriceRangeTextGenerator,
    similarProductPreviewClickListener: Function1<MineRioPreviewData, Unit>,
    data: List<MineRioPreviewData>
): DelegationAdapter<MineRioPreviewData>(data) {

    init {
        delegatesManager
            .addDelegate(MineRioPreviewData::class.java, MineRioPreviewDelegate(theme, priceRangeTextGenerator, similarProductPreviewClickListener))
    }
}
