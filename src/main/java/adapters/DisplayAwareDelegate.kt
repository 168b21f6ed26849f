package adapters

import androidx.recyclerview.widget.RecyclerView

/** An [AdapterDelegate] that is told when one of its rows comes on screen. */
interface DisplayAwareDelegate<VH : RecyclerView.ViewHolder, T> {
    fun onItemDisplayed(viewHolder: VH, position: Int, item: T)
}
