package app.productdetails.adapter

import N4.q
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.adapter.ViewHolderDelegate
import app.binding.MineRioPreviewItemBinding
import app.offers.MineRioPreviewData
import app.price.PriceRangeTextGenerator
import theme.AppTheme
import com.brarato.brarato2.fragments.productdetails.model.Price
import u4.C_2

/**
 * Binds one similar-offer card. The theme is applied once per holder at creation, and the data on
 * every bind.
 */
class MineRioPreviewDelegate(
    private val theme: AppTheme,
    private val priceRangeTextGenerator: PriceRangeTextGenerator,
    private val listener: Function1<MineRioPreviewData, Unit>
) : ViewHolderDelegate<MineRioPreviewViewHolder, MineRioPreviewData> {

    private fun loadThumbnail(url: String, view: ImageView) {
        val request = N4.f_2
            .a_2(view.context)
            .c(url)
            .q(view)
            .a()
        C_2
            .a(view.context)
            .c(request)
    }

    private fun setPrice(view: TextView, price: Price) {
        view.text = priceRangeTextGenerator.generate(price, 0.67f)
    }

    private fun bindOptionalText(view: TextView, text: String) = with(view) {
        setText(text)
        // Checks the text after setting it, so an empty superscription hides the view. A recycled
        // holder shows the view again for a non-empty superscription.
        visibility = if (getText().isEmpty()) View.GONE else View.VISIBLE
    }

    override fun createViewHolder(
        viewGroup: ViewGroup
    ): MineRioPreviewViewHolder {
        val holder = MineRioPreviewViewHolder(
            MineRioPreviewItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        )
        holder.applyTheme(theme)
        return holder
    }

    override fun bindViewHolder(
        viewHolder: MineRioPreviewViewHolder,
        position: Int,
        offerPreviewData: MineRioPreviewData
    ) {
        // Reset on every bind so a recycled card reports its current item.
        viewHolder.itemView.setOnClickListener { listener(offerPreviewData) }
        loadThumbnail(offerPreviewData.imageUrl, viewHolder.thumbnailImage)
        viewHolder.nameText.text = offerPreviewData.title
        setPrice(viewHolder.priceText, offerPreviewData.price)
        bindOptionalText(viewHolder.brandText, offerPreviewData.superscription)
    }

}
