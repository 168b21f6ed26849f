package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Makes and binds the rows of one item class in a [DelegationAdapter]. */
interface AdapterDelegate<VH : RecyclerView.ViewHolder, T> {
    fun createViewHolder(viewGroup: ViewGroup): VH
    fun bindViewHolder(viewHolder: VH, position: Int, item: T)
}
