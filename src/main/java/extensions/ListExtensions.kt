package extensions

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import leafletlist.LeafletAdapter

/** Replaces the adapter's items with [items] and notifies only what [diffCallback] finds changed. */
fun LeafletAdapter.replaceItems(diffCallback: DiffUtil.Callback, items: List<Any>) {
    val diff = DiffUtil.calculateDiff(diffCallback)
    setItems(items)
    diff.dispatchUpdatesTo(this)
}

/** The height the list's laid-out rows take, from the top of the first to the bottom of the last. */
fun RecyclerView.contentHeight(): Int {
    if (childCount == 0) return 0
    var top = Int.MAX_VALUE
    var bottom = Int.MIN_VALUE
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        top = minOf(top, child.top)
        bottom = maxOf(bottom, child.bottom)
    }
    return bottom - top
}

/** The view's height with its top and bottom margins. */
fun View.heightWithMargins(): Int {
    val params = layoutParams as? ViewGroup.MarginLayoutParams
    return height + (params?.topMargin ?: 0) + (params?.bottomMargin ?: 0)
}
