package mainlist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import theme.ThemeDefinition

/** Stripes the shopping list rows of the main feed header: even and odd rows take the list's two colours. */
class ShoppingListItemDecoration(private val listColors: ThemeDefinition.ListColors) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        view.setBackgroundColor(if (position % 2 == 0) listColors.evenRowColor else listColors.oddRowColor)
    }
}
