package refreshing

import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import listadapter.ShoppingListAdapter

/** The rows of a list on screen now, each with its position among the adapter's items (after the headers). */
class ShoppingListRecyclerRefreshProvider(private val recyclerView: RecyclerView) {
    fun visibleRows(headerCount: Int): List<Pair<RecyclerView.ViewHolder, Int>> =
        (0 until recyclerView.childCount).mapNotNull { i ->
            val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i))
            val position = holder.absoluteAdapterPosition - headerCount
            if (holder.absoluteAdapterPosition == RecyclerView.NO_POSITION || position < 0) null else holder to position
        }
}

/** Redraws the shopping list's rows on screen, so their ticks show the bought entries again. */
class ShoppingListRefresher @Inject constructor() {
    fun refresh(recyclerView: RecyclerView, headerCount: Int, selectedProducts: Set<Long>, adapter: ShoppingListAdapter) {
        ShoppingListRecyclerRefreshProvider(recyclerView).visibleRows(headerCount).forEach { (_, position) ->
            if (position < adapter.itemCount) adapter.notifyItemChanged(position, selectedProducts)
        }
    }
}
