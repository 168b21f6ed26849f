/*
 * Wraps one RecyclerView adapter so that fixed views sit before and after its rows. Each header
 * and footer gets its own view type from its index, which lets onCreateViewHolder tell them apart
 * from the inner adapter's types and hand back the stored view in a bare holder. The inner
 * adapter's change notices reach the recycler through observer, which is registered only while the
 * recycler is attached.
 */
package headerfooter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows header views before [adapter]'s items and footer views after them. Positions the inner
 * adapter notifies are shifted past the headers. The recycler gets [layoutManager] on attach.
 */
open class HeaderFooterAdapter<T, A : RecyclerView.Adapter<RecyclerView.ViewHolder>>(
    private val layoutManager: RecyclerView.LayoutManager,
    private val adapter: A,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val headers = mutableListOf<View>()
    private val footers = mutableListOf<View>()

    /**
     * Shifts inner positions past the headers, e.g. an insert at inner 0 with two headers is
     * reported at 2. Moves are reported as a whole refresh.
     */
    private val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = notifyDataSetChanged()
        override fun onItemRangeChanged(start: Int, count: Int) = notifyItemRangeChanged(start + headers.size, count)
        override fun onItemRangeInserted(start: Int, count: Int) = notifyItemRangeInserted(start + headers.size, count)
        override fun onItemRangeRemoved(start: Int, count: Int) = notifyItemRangeRemoved(start + headers.size, count)
        override fun onItemRangeMoved(from: Int, to: Int, count: Int) = notifyDataSetChanged()
    }

    fun addHeader(view: View) {
        headers.add(view)
        // The new header is the last header, at headers.size - 1.
        notifyItemInserted(headers.size - 1)
    }

    fun addFooter(view: View) {
        footers.add(view)
        // itemCount already counts the new footer, so its position is the last one.
        notifyItemInserted(itemCount - 1)
    }

    override fun getItemCount() = headers.size + adapter.itemCount + footers.size

    /** The wrapped adapter's positions among [positions] of this one. */
    fun innerPositions(positions: IntRange): IntRange =
        (positions.first - headers.size).coerceAtLeast(0)..minOf(positions.last - headers.size, adapter.itemCount - 1)

    override fun getItemViewType(position: Int): Int {
        val inner = position - headers.size
        return when {
            // Header types run up from Int.MIN_VALUE and footer types from Int.MIN_VALUE / 2, e.g.
            // the second footer gets FOOTER_TYPE + 1. The inner adapter's own types must stay
            // outside these ranges.
            inner < 0 -> HEADER_TYPE + position
            inner >= adapter.itemCount -> FOOTER_TYPE + inner - adapter.itemCount
            else -> adapter.getItemViewType(inner)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = when {
            viewType >= FOOTER_TYPE && viewType < FOOTER_TYPE + footers.size -> footers[viewType - FOOTER_TYPE]
            viewType >= HEADER_TYPE && viewType < HEADER_TYPE + headers.size -> headers[viewType - HEADER_TYPE]
            else -> return adapter.onCreateViewHolder(parent, viewType)
        }
        (view.parent as? ViewGroup)?.removeView(view)
        // The view was taken from any earlier parent just above, because a view can have only one
        // parent.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val inner = position - headers.size
        // Header and footer holders need no binding, so only inner positions are passed on,
        // shifted back.
        if (inner >= 0 && inner < adapter.itemCount) adapter.onBindViewHolder(holder, inner)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The recycler takes the layout manager given to this adapter.
        recyclerView.layoutManager = layoutManager
        adapter.registerAdapterDataObserver(observer)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        adapter.unregisterAdapterDataObserver(observer)
    }

    private companion object {
        const val HEADER_TYPE = Int.MIN_VALUE
        const val FOOTER_TYPE = Int.MIN_VALUE / 2
    }
}
