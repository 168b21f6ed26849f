package composite

import adapters.DelegationAdapter
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A row added after a list's items (a spacer, a footer); it makes its own view. */
fun interface ListDecoration {
    fun createView(parent: ViewGroup): View
}

/**
 * Shows [adapter]'s items followed by the added decoration rows. Changes [adapter] reports are
 * passed on at the same positions; in a grid the decoration rows take the full width.
 */
class CompositeAdapter<T : Any, A : DelegationAdapter<T>>(
    layoutManager: LinearLayoutManager,
    private val adapter: A,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val decorations = mutableListOf<ListDecoration>()

    init {
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) =
                notifyItemRangeChanged(positionStart, itemCount)
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) =
                notifyItemRangeChanged(positionStart, itemCount, payload)
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) =
                notifyItemRangeInserted(positionStart, itemCount)
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) =
                notifyItemRangeRemoved(positionStart, itemCount)
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) =
                notifyItemMoved(fromPosition, toPosition)
        })
        if (layoutManager is GridLayoutManager) {
            val spans = layoutManager.spanSizeLookup
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) =
                    if (position < adapter.itemCount) spans.getSpanSize(position) else layoutManager.spanCount
            }
        }
    }

    fun addDecoration(decoration: ListDecoration) {
        decorations += decoration
        notifyItemInserted(itemCount - 1)
    }

    override fun getItemCount() = adapter.itemCount + decorations.size

    /** Decoration rows use negative view types, below any type [adapter] uses. */
    override fun getItemViewType(position: Int) =
        if (position < adapter.itemCount) adapter.getItemViewType(position) else -1 - (position - adapter.itemCount)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType >= 0) adapter.onCreateViewHolder(parent, viewType)
        else object : RecyclerView.ViewHolder(decorations[-1 - viewType].createView(parent)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < adapter.itemCount) adapter.onBindViewHolder(holder, position)
    }
}
