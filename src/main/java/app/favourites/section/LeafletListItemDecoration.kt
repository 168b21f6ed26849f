/*
 * Paints each list row's background during offset calculation, with a color picked by position and
 * rounded bottom corners on the last row only. The item offsets themselves are left as the
 * superclass sets them.
 */
package app.favourites.section

import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.livedata.setCornerRadii
import app.res.R
import decoration.GradientDecorator
import theme.AppTheme

class LeafletListItemDecoration(listTheme: AppTheme) : RecyclerView.ItemDecoration() {

    private val dividerColors = GradientDecorator(listTheme.itemColors, listTheme.dividerColor)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // The position comes from the layout manager, so a RecyclerView without one throws here.
        val layoutManager = parent.layoutManager ?: throw IllegalArgumentException("Required value was null.")
        val itemPosition = layoutManager.getPosition(view)
        // A fresh drawable is built on every pass, so a row that stops being last loses its
        // rounded corners.
        val drawable = GradientDrawable()

        // Only the last item gets rounded bottom corners.
        val bottomRadius = getBottomInset(view, itemPosition, layoutManager.itemCount)
        drawable.setCornerRadii(bottomRight = bottomRadius, bottomLeft = bottomRadius)

        drawable.setColor(dividerColors.colorFor(itemPosition))
        view.background = drawable
    }

    private fun getBottomInset(
        view: View,
        itemPosition: Int,
        totalItems: Int
    ): Float = if (itemPosition == totalItems - 1) {
        view.context.resources.getDimension(R.dimen.list_item_corner_radius)
    } else 0f
}
