/*
 * Shows one similar-offer preview per row. createViewHolder inflates the item layout and colors it
 * from the theme once. bindViewHolder fills the thumbnail, name, price and optional brand line,
 * and makes the whole row report its bound data to the listener. Images load asynchronously
 * through Coil's shared loader and are set on the view when ready.
 */
package app.productdetails.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import adapters.AdapterDelegate
import app.binding.MineRioPreviewItemBinding
import app.offers.MineRioPreviewData
import product.ProductPriceRangeTextGenerator
import theme.AppTheme
import com.brarato.brarato2.fragments.productdetails.model.Price

class MineRioPreviewDelegate(
    private val theme: AppTheme,
    private val priceRangeTextGenerator: ProductPriceRangeTextGenerator,
    private val listener: Function1<MineRioPreviewData, Unit>
) : AdapterDelegate<MineRioPreviewViewHolder, MineRioPreviewData> {

    /**
     * The request targets the ImageView itself, so Coil writes the loaded image into it; enqueue
     * returns at once and nothing waits for the result.
     */
    private fun loadThumbnail(url: String, view: ImageView) {
        val request = ImageRequest
            .Builder(view.context)
            .data(url)
            .target(view)
            .build()
        SingletonImageLoader
            .get(view.context)
            .enqueue(request)
    }

    /**
     * The price may be null; it goes to the generator unchanged, and the generator's result
     * becomes the text.
     */
    private fun setPrice(view: TextView, price: Price?) {
        view.text = priceRangeTextGenerator.generate(price, 0.67f)
    }

    private fun bindOptionalText(view: TextView, text: String) = with(view) {
        setText(text)
        // Visibility comes from the text just set. An empty superscription hides the line with
        // GONE, so it takes no space. A recycled row hidden for one item shows again when the next
        // item has text.
        visibility = if (getText().isEmpty()) View.GONE else View.VISIBLE
    }

    override fun createViewHolder(
        viewGroup: ViewGroup
    ): MineRioPreviewViewHolder {
        val holder = MineRioPreviewViewHolder(
            MineRioPreviewItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        )
        // Theming happens once per holder, not per bind, because the colors come from the
        // delegate's fixed theme rather than from the item.
        holder.applyTheme(theme)
        return holder
    }

    override fun bindViewHolder(
        viewHolder: MineRioPreviewViewHolder,
        position: Int,
        offerPreviewData: MineRioPreviewData
    ) {
        // The click listener is replaced on every bind, so a recycled row passes its current item
        // to the listener, not the one it first showed.
        viewHolder.itemView.setOnClickListener { listener(offerPreviewData) }
        loadThumbnail(offerPreviewData.imageUrl, viewHolder.thumbnailImage)
        viewHolder.nameText.text = offerPreviewData.title
        setPrice(viewHolder.priceText, offerPreviewData.price)
        bindOptionalText(viewHolder.brandText, offerPreviewData.superscription)
    }

}
