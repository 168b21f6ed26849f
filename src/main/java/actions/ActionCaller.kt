package actions

import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import listelements.ShoppingListImageElement
import listelements.ShoppingListPrice
import listelements.ShoppingListProduct
import listelements.ShoppingListSimpleProduct
import refreshing.ShoppingListRecyclerRefreshProvider

/** What to do with a row on screen of an item of type [T]. */
fun interface VisibleItemAction<VH : RecyclerView.ViewHolder, T> {
    fun call(holder: VH, item: T)
}

/** Runs an action on the list's rows on screen whose products are named among the given names. */
class ActionCaller @Inject constructor() {
    inline fun <reified VH : RecyclerView.ViewHolder, reified T> callForVisibleItems(
        items: List<Any>,
        headerCount: Int,
        rows: ShoppingListRecyclerRefreshProvider,
        names: Set<String>,
        action: VisibleItemAction<VH, T>,
    ) {
        rows.visibleRows(headerCount).forEach { (holder, position) ->
            val item = items.getOrNull(position)
            if (holder is VH && item is T && nameOf(item) in names) action.call(holder, item)
        }
    }

    fun nameOf(item: Any?): String? = when (item) {
        is ShoppingListPrice -> item.name
        is ShoppingListProduct -> item.name
        is ShoppingListImageElement -> item.name
        is ShoppingListSimpleProduct -> item.name
        else -> null
    }
}
