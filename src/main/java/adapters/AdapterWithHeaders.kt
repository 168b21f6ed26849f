/*
 * Wraps another RecyclerView adapter and places header and footer views around its items.
 * Positions run as headers [0, h), then inner items [h, h+n), then footers [h+n, h+n+f). Every
 * notification from the inner adapter is shifted by h before it is forwarded. Each header and
 * footer view gets its own view type, counting up from `Int.MIN_VALUE`. Holders are created for a
 * view type by looking it up in the map from views to types.
 */
package adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows header views before the items of [adapter] and footer views after them. Each header or
 * footer view gets a view type of its own; in a grid, headers span the full width.
 */
class AdapterWithHeaders(
    layoutManager: RecyclerView.LayoutManager?,
    private val adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val headers = mutableListOf<View>()
    private val footers = mutableListOf<View>()
    /**
     * Types stay in this map after a view is removed, so adding the same view again gives it back
     * its old type.
     */
    private val headerTypes = HashMap<View, Int>()
    private var nextHeaderType = Int.MIN_VALUE

    /**
     * This cast lets the inner adapter create and bind plain ViewHolders.
     */
    @Suppress("UNCHECKED_CAST")
    private val inner = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>

    init {
        // Only a GridLayoutManager gets its span lookup replaced. Any other layout manager, or
        // null, is left alone.
        if (layoutManager is GridLayoutManager) {
            val spans = layoutManager.spanSizeLookup
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // A header spans the full row. Any other position is passed to the previous
                // lookup, shifted down by the header count.
                override fun getSpanSize(position: Int): Int =
                    if (position < headers.size) layoutManager.spanCount
                    else spans.getSpanSize(position - headers.size)
            }
        }
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(start: Int, count: Int) =
                notifyItemRangeChanged(start + headers.size, count)
            override fun onItemRangeChanged(start: Int, count: Int, payload: Any?) =
                notifyItemRangeChanged(start + headers.size, count, payload)
            // With 2 headers, an inner insert at 3 is reported at position 5.
            override fun onItemRangeInserted(start: Int, count: Int) =
                notifyItemRangeInserted(start + headers.size, count)
            override fun onItemRangeRemoved(start: Int, count: Int) =
                notifyItemRangeRemoved(start + headers.size, count)
            override fun onItemRangeMoved(from: Int, to: Int, count: Int) {
                // Each moved item is reported as its own move, shifted past the headers.
                for (i in 0 until count) notifyItemMoved(from + headers.size + i, to + headers.size + i)
            }
        })
    }

    fun hasHeader(view: View): Boolean = view in headers

    /** The header's position, or -1 when [view] is not a header. */
    fun getHeaderPosition(view: View): Int = headers.indexOf(view)

    fun addHeader(view: View) = insertHeader(view, headers.size)

    /** Puts [view] at [position] (clamped to the headers); a view already shown stays where it is. */
    fun insertHeader(view: View, position: Int) {
        // Adding a view that is already a header does nothing.
        if (view in headers) return
        // The position is clamped, so with 2 headers, position 10 inserts at index 2.
        val index = position.coerceIn(0, headers.size)
        headers.add(index, view)
        headerTypes.getOrPut(view) { nextHeaderType++ }
        notifyItemInserted(index)
    }

    val headerCount: Int get() = headers.size

    fun addFooter(view: View) {
        if (view in footers) return
        footers.add(view)
        headerTypes.getOrPut(view) { nextHeaderType++ }
        // The new footer is the last row. For example, 1 header, 4 items and the first footer give
        // position 5.
        notifyItemInserted(headers.size + inner.itemCount + footers.size - 1)
    }

    fun removeFooter(view: View) {
        val index = footers.indexOf(view)
        if (index >= 0) {
            footers.removeAt(index)
            // A footer's position comes after all headers and inner items, plus its index among
            // the footers.
            notifyItemRemoved(headers.size + inner.itemCount + index)
        }
    }

    fun removeHeader(view: View) {
        val index = headers.indexOf(view)
        if (index >= 0) {
            headers.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun getItemCount(): Int = headers.size + inner.itemCount + footers.size

    override fun getItemViewType(position: Int): Int = when {
        // `getValue` relies on every header and footer having been given a type when it was added.
        position < headers.size -> headerTypes.getValue(headers[position])
        position >= headers.size + inner.itemCount -> headerTypes.getValue(footers[position - headers.size - inner.itemCount])
        else -> inner.getItemViewType(position - headers.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This is a linear search over the types. A type that no header or footer owns is created
        // by the inner adapter.
        val header = headerTypes.entries.firstOrNull { it.value == viewType }?.key
            ?: return inner.onCreateViewHolder(parent, viewType)
        (header.parent as? ViewGroup)?.removeView(header)
        // The view may still be attached to an earlier parent, and a view can have only one
        // parent, so it is detached before it is wrapped.
        return object : RecyclerView.ViewHolder(header) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header and footer rows are fixed views and need no binding. Only inner positions are
        // shifted and bound.
        if (position >= headers.size && position < headers.size + inner.itemCount) {
            inner.onBindViewHolder(holder, position - headers.size)
        }
    }
}
