package app.productdetails.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.ViewHolderDelegate
import app.binding.SimilarOffersItemBinding
import app.offers.MineRioPreviewData
import app.offers.SimilarOffersData
import app.price.PriceRangeTextGenerator
import theme.AppTheme

/**
 * A row hosting its own nested RecyclerView of previews, one per SimilarOffersData.
 */
class SimilarOffersDelegate(
    private val theme: AppTheme,
    private val priceRangeTextGenerator: PriceRangeTextGenerator,
    private val listener: Function1<MineRioPreviewData, Unit>
) : ViewHolderDelegate<SimilarOffersViewHolder, SimilarOffersData> {

    override fun createViewHolder(viewGroup: ViewGroup): SimilarOffersViewHolder {
        return SimilarOffersViewHolder(
            SimilarOffersItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        )
    }

    override fun bindViewHolder(
        viewHolder: SimilarOffersViewHolder,
        position: Int,
        data: SimilarOffersData
    ) {
        // A fresh adapter on each bind, so a recycled row never shows the offers of the item it
        // held before.
        viewHolder.recycler.adapter = SimilarOffersAdapter(theme, priceRangeTextGenerator, listener, data.offers)
    }
}
