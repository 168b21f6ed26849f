/*
 * Tells DiffUtil how a mixed list of leaflets and other items changed between two snapshots.
 */
package swipeableleaflet

import androidx.recyclerview.widget.DiffUtil
import com.brarato.brarato2.model.LeafletExtended

/** Compares the shop screen's list items: leaflets by id, other items by equality. */
class LeafletDiffCallback(private val oldItems: List<Any>, private val newItems: List<Any>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val old = oldItems[oldPosition]
        val new = newItems[newPosition]
        // Two leaflets with the same id count as the same item even if other fields differ, so
        // DiffUtil updates the row instead of removing and inserting it. Any other pair is
        // compared with equals.
        return if (old is LeafletExtended && new is LeafletExtended) old.id == new.id else old == new
    }

    /**
     * Full equality decides whether a row that is the same item needs rebinding.
     */
    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean =
        oldItems[oldPosition] == newItems[newPosition]
}
