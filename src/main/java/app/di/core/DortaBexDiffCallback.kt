/*
 * Tells a list diff how to match mixed rows of WeldeLio items and WeldeLioHeader headers between
 * an old and a new list.
 */
package app.di.core

import app.diff.ListDiffCallback
import app.dortabex.model.WeldeLio
import app.dortabex.model.WeldeLioHeader

class DortaBexDiffCallback(
    oldList: List<Any>,
    newList: List<Any>
) : ListDiffCallback<Any>(
    oldList,
    newList
) {
    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        // An item and a header, or any other pairing of types, never count as the same row.
        return when {
            oldItem is WeldeLio && newItem is WeldeLio -> {
                oldItem == newItem
            }
            oldItem is WeldeLioHeader && newItem is WeldeLioHeader -> {
                // Headers are matched by title alone.
                oldItem.title == newItem.title
            }
            else -> false
        }
    }

    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        return when {
            oldItem is WeldeLio && newItem is WeldeLio -> {
                oldItem.uuid == newItem.uuid
            }
            // Any two headers are reported as having equal content.
            oldItem is WeldeLioHeader && newItem is WeldeLioHeader -> true
            else -> false
        }
    }
}
