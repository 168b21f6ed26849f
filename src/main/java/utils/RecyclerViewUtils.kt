package utils

import androidx.recyclerview.widget.RecyclerView

object RecyclerViewUtils {
    /** Removes every item decoration the list has. */
    fun clearItemDecorations(recyclerView: RecyclerView) {
        while (recyclerView.itemDecorationCount > 0) recyclerView.removeItemDecorationAt(0)
    }
}
