/*
 * Shows a fixed list of loyalty cards as rounded-corner thumbnails and passes the tapped card to a
 * listener. Each holder wraps the image of an inflated image-frame binding. Each bind loads the
 * card's thumbnail uri with Coil and sets a fresh click handler, replacing the one from the
 * holder's previous position.
 */
package app.loyaltycard.onboarding

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.binding.ImageFrameBinding
import coil3.load
import coil3.request.transformations
import coil3.transform.RoundedCornersTransformation
import com.brarato.api.model.priderel.LoyaltyCard

class PopularCardsAdapter(
    context: Context,
    private val cards: List<LoyaltyCard>,
    private val listener: PopularCardClickListener
) : RecyclerView.Adapter<PopularCardsAdapter.PopularCardViewHolder>() {

    /**
     * Created on first use and then shared by every bind; the radius is the thumbnail-size
     * dimension converted to pixels by getDimension.
     */
    private val cornersTransformation: RoundedCornersTransformation by lazy {
        createCornersTransformation(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopularCardViewHolder {
        val binding = ImageFrameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PopularCardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PopularCardViewHolder, position: Int) {
        // The handler keeps the bind-time position, which points at the right card as long as the
        // list is not changed after binding.
        holder.thumbnail.setOnClickListener { onCardClick(position) }

        holder.thumbnail.load(getThumbnailUri(position)) {
            transformations(cornersTransformation)
        }
    }

    override fun getItemCount() = cards.size

    /**
     * Indexes cards directly; RecyclerView only binds positions below getItemCount, so the index
     * stays in range.
     */
    private fun getThumbnailUri(index: Int) = cards[index].thumbnail.uri

    private fun onCardClick(clickedRecyclerViewIndex: Int) {
        with(cards[clickedRecyclerViewIndex]) {
            listener.onPopularCardClicked(this)
        }
    }

    class PopularCardViewHolder(binding: ImageFrameBinding) : RecyclerView.ViewHolder(binding.root) {
        val thumbnail: ImageView = binding.image
    }

    companion object {
        private fun createCornersTransformation(context: Context): RoundedCornersTransformation =
            RoundedCornersTransformation(
                context.resources.getDimension(
                    R.dimen.popular_card_thumbnail_size
                )
            )
    }
}
