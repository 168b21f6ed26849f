/*
 * Makes a finite list look endless by reporting Int.MAX_VALUE items whenever the list has any.
 * Each adapter position is folded back onto the list with modulo before the base adapter is
 * called. getInitialPosition gives a start far from both ends, so scrolling either way stays in
 * range.
 */
package dornetec.adapter

import androidx.recyclerview.widget.RecyclerView
import adapters.DelegationAdapter

@Suppress("UnnecessaryAbstractClass")
abstract class InfiniteLoopAdapter<T>(private val data: List<T>) : DelegationAdapter<T>(data) {

    override fun getItemCount(): Int {
        return if (items.isEmpty()) 0 else Int.MAX_VALUE
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        val dataPosition = toDataPosition(position)
        // An empty list passes -1 to the base bindView.
        super.bindView(holder, dataPosition ?: -1)
    }

    override fun getItem(position: Int): T? {
        val dataPosition = requireNotNull(toDataPosition(position))
        return super.getItem(dataPosition)
    }

    override fun getItemViewType(position: Int): Int {
        val dataPosition = requireNotNull(toDataPosition(position))
        return super.getItemViewType(dataPosition)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dataPosition = requireNotNull(toDataPosition(position))
        super.onBindViewHolder(holder, dataPosition)
    }

    // Middle of the range, aligned so that it shows the first item
    fun getInitialPosition(): Int {
        // For example, with 4 items Int.MAX_VALUE / 2 is 1073741823, and 1073741823 % 4 is 3,
        // which gives 1073741820 and maps to index 0. items must not be empty, or the modulo
        // divides by zero.
        return Int.MAX_VALUE / MULTIPLIER - (Int.MAX_VALUE / MULTIPLIER) % items.size
    }

    private fun toDataPosition(adapterPosition: Int): Int? {
        return if (items.isEmpty()) null else adapterPosition % items.size
    }

    private companion object {
        private const val MULTIPLIER = 2
    }
}
