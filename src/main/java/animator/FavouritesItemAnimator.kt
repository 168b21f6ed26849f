package animator

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * A changed row (its switch flipped) is rebound in its own view, without the cross-fade that would
 * replay the switch's animation; other changes animate as usual.
 */
class FavouritesItemAnimator : DefaultItemAnimator() {
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) = true
}
