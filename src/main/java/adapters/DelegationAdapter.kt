package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.atomic.LongAdder

/**
 * A list of mixed items; each item's row is made and bound by the delegate registered for its
 * class in [delegatesManager].
 */
open class DelegationAdapter<T>(items: List<T>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: MutableList<T> = items.toMutableList()

    val delegatesManager = DelegatesManager()

    /**
     * Rows shown before this adapter's items (headers of an enclosing adapter) that take part in
     * the rows' alternation: it is added to the position the delegates bind with.
     */
    val positionOffset = LongAdder()

    /** Puts [newItem] in [oldItem]'s place; [notify] redraws that row. */
    fun replaceItem(oldItem: T, newItem: T, notify: Boolean) {
        val position = items.indexOf(oldItem)
        if (position < 0) return
        items[position] = newItem
        if (notify) notifyItemChanged(position)
    }

    /** Shows [newItems] instead of the current items; [notify] redraws the list. */
    fun setItems(newItems: List<T>, notify: Boolean) {
        items.clear()
        items.addAll(newItems)
        if (notify) notifyDataSetChanged()
    }

    open fun getItem(position: Int): T? = items.getOrNull(position)

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = delegatesManager.viewTypeOf(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegatesManager.delegate(viewType).createViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.delegate(holder.itemViewType)
            .bindViewHolder(holder, position + positionOffset.toInt(), items[position])
    }

    /**
     * Called when [holder]'s row comes on screen, with its adapter position; a
     * [DisplayAwareDelegate] hears of it.
     */
    @Suppress("UNCHECKED_CAST")
    open fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        if (position !in items.indices) return
        (delegatesManager.delegate(holder.itemViewType) as? DisplayAwareDelegate<RecyclerView.ViewHolder, T>)
            ?.onItemDisplayed(holder, position, items[position])
    }

    /** Called when [holder]'s row leaves the screen; the position is null once the row is gone. */
    open fun unbindView(holder: RecyclerView.ViewHolder, position: Int?) {}

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) =
        bindView(holder, holder.bindingAdapterPosition)

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) =
        unbindView(holder, holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION })

    class DelegatesManager {
        private val classes = mutableListOf<Class<*>>()
        private val delegates = mutableListOf<AdapterDelegate<RecyclerView.ViewHolder, Any?>>()

        @Suppress("UNCHECKED_CAST")
        fun <VH : RecyclerView.ViewHolder, I> addDelegate(itemClass: Class<I>, delegate: AdapterDelegate<VH, in I>) {
            classes += itemClass
            delegates += delegate as AdapterDelegate<RecyclerView.ViewHolder, Any?>
        }

        fun viewTypeOf(item: Any?): Int = classes.indexOfFirst { it.isInstance(item) }
            .also { require(it >= 0) { "No delegate for ${item?.javaClass?.name}" } }

        fun delegate(viewType: Int) = delegates[viewType]
    }
}
