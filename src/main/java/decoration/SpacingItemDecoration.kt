package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Starts a list below [overlay] (a bar laid over the list's top): the first row is pushed down by
 * the overlay's height plus [spacing].
 */
class SpacingItemDecoration(private val overlay: View, private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = overlay.measuredHeight + spacing
        }
    }
}
