/*
 * Renders LoyaltyCard items as rows in a RecyclerView. createViewHolder inflates the row and
 * applies the theme's text colour once per holder. bindViewHolder then runs for each position. It
 * applies the gradient, loads the card thumbnail with Coil using rounded corners, sets the name,
 * and sets a click listener. Clicks go to the supplied CmpFormActionPerformerProvider.
 */
package cardlist

import adapters.AdapterDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import coil3.request.transformations
import coil3.transform.RoundedCornersTransformation
import com.brarato.api.model.priderel.LoyaltyCard
import app.binding.AddCardBinding
import decoration.GradientDecorator
import resources.R
import theme.AppTheme

class LoyaltyCardDelegate(
    private val context: Context,
    private val theme: AppTheme,
    private val loyaltyCardClickListener: CmpFormActionPerformerProvider
) : AdapterDelegate<AddCardViewHolder, LoyaltyCard> {

    /**
     * Built once from the theme's two gradient colours and reused for every row.
     */
    private val cardImageStyle = GradientDecorator(theme.gradientStartColor, theme.gradientEndColor)
    /**
     * The corner transformation is created lazily, on first bind, and is then shared by all rows.
     */
    private val imageSize = lazy { createImageSize() }

    private val roundedCorners
        get() = imageSize.value

    /**
     * The corner radius is read from a dimension resource, so it scales with screen density.
     */
    private fun createImageSize(): RoundedCornersTransformation {
        val imageSizeSize = context.resources.getDimension(R.dimen.loyalty_card_corner_radius)
        return RoundedCornersTransformation(imageSizeSize)
    }

    override fun createViewHolder(
        viewGroup: ViewGroup
    ): AddCardViewHolder {
        val viewHolder = AddCardViewHolder(
            AddCardBinding.inflate(LayoutInflater.from(context), viewGroup, false)
        )
        // The text colour depends only on the theme, so it is set here rather than on each bind.
        viewHolder.run {
            textView.setTextColor(theme.cardTextColor)
        }
        return viewHolder
    }

    override fun bindViewHolder(
        viewHolder: AddCardViewHolder,
        i: Int,
        loyaltyCard: LoyaltyCard
    ) {
        // Each item view is styled by its position, so the look can differ from row to row.
        cardImageStyle.decorate(viewHolder.itemView, i)

        viewHolder.run {
            val uri = loyaltyCard.thumbnail.uri
            val view = imageView
            val imageLoader = SingletonImageLoader.get(view.context)
            // The request is enqueued on the app-wide Coil loader and fills the image view
            // asynchronously.
            val loadTask =
                ImageRequest.Builder(view.context)
                    .data(uri)
                    .target(view)
            loadTask.transformations(roundedCorners)
            imageLoader.enqueue(loadTask.build())
            textView.text = loyaltyCard.name
            // The listener is replaced on every bind because a recycled holder would otherwise
            // report the card it showed before.
            setClickListener(View.OnClickListener { loyaltyCardClicked(loyaltyCard, it) })
        }
    }

    private fun loyaltyCardClicked(
        loyaltyCard: LoyaltyCard,
        v: View
    ) {
        loyaltyCardClickListener.onLoyaltyCardClick(loyaltyCard)
    }
}
