package extensions

import adapters.DelegationAdapter
import androidx.recyclerview.widget.DiffUtil

/** Shows [newItems], telling the list only the changes [diff] finds against the current items. */
fun <T> DelegationAdapter<T>.updateItems(diff: DiffUtil.Callback, newItems: List<T>) {
    val result = DiffUtil.calculateDiff(diff)
    setItems(newItems, false)
    result.dispatchUpdatesTo(this)
}
