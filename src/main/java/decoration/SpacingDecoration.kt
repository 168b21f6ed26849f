package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces a list's items evenly: half the spacing dimension on every side of each item. */
class SpacingDecoration(context: Context, spacingResId: Int) : RecyclerView.ItemDecoration() {
    private val halfSpacing = context.resources.getDimensionPixelSize(spacingResId) / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing)
    }
}
