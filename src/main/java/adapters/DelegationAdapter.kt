package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of mixed items; each item's row is made and bound by the delegate registered for its
 * class in [delegatesManager].
 */
open class DelegationAdapter<T : Any>(items: List<T>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: MutableList<T> = items.toMutableList()

    val delegatesManager = DelegatesManager()

    /** Puts [newItem] in [oldItem]'s place; [notify] redraws that row. */
    fun replaceItem(oldItem: T, newItem: T, notify: Boolean) {
        val position = items.indexOf(oldItem)
        if (position < 0) return
        items[position] = newItem
        if (notify) notifyItemChanged(position)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = delegatesManager.viewTypeOf(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegatesManager.delegate(viewType).onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.delegate(holder.itemViewType).onBindViewHolder(holder, position, items[position])
    }

    class DelegatesManager {
        private val classes = mutableListOf<Class<*>>()
        private val delegates = mutableListOf<AdapterDelegate<RecyclerView.ViewHolder, Any>>()

        @Suppress("UNCHECKED_CAST")
        fun <VH : RecyclerView.ViewHolder, I> addDelegate(itemClass: Class<I>, delegate: AdapterDelegate<VH, in I>) {
            classes += itemClass
            delegates += delegate as AdapterDelegate<RecyclerView.ViewHolder, Any>
        }

        fun viewTypeOf(item: Any): Int = classes.indexOfFirst { it.isInstance(item) }
            .also { require(it >= 0) { "No delegate for ${item.javaClass.name}" } }

        fun delegate(viewType: Int) = delegates[viewType]
    }
}
