/*
 * Inflates the row from its binding with no theming of its own. On every bind it attaches a new
 * SimilarOffersAdapter built from the item's offers. The theme, price generator and listener are
 * only forwarded to that nested adapter.
 */
package app.productdetails.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import adapters.AdapterDelegate
import app.binding.SimilarOffersItemBinding
import app.offers.MineRioPreviewData
import app.offers.SimilarOffersItem
import product.ProductPriceRangeTextGenerator
import theme.AppTheme

/**
 * A row hosting its own nested RecyclerView of previews, one per SimilarOffersItem.
 */
class SimilarOffersDelegate(
    private val theme: AppTheme,
    private val priceRangeTextGenerator: ProductPriceRangeTextGenerator,
    private val listener: Function1<MineRioPreviewData, Unit>
) : AdapterDelegate<SimilarOffersViewHolder, SimilarOffersItem> {

    override fun createViewHolder(viewGroup: ViewGroup): SimilarOffersViewHolder {
        return SimilarOffersViewHolder(
            SimilarOffersItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        )
    }

    override fun bindViewHolder(
        viewHolder: SimilarOffersViewHolder,
        position: Int,
        data: SimilarOffersItem
    ) {
        // Swapping in a fresh adapter, rather than updating the old one, makes a recycled row show
        // only the new item's offers.
        viewHolder.recycler.adapter = SimilarOffersAdapter(theme, priceRangeTextGenerator, listener, data.offers)
    }
}
