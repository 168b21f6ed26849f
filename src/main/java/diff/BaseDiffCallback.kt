package diff

import androidx.recyclerview.widget.DiffUtil

/** A DiffUtil.Callback over two lists; subclasses compare the items at two positions. */
abstract class BaseDiffCallback<T>(private val oldItems: List<T>, private val newItems: List<T>) : DiffUtil.Callback() {
    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size
}
