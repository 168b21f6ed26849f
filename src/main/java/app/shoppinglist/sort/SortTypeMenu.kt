/*
 * Builds one context-menu item per SortType entry, in entry order, with its title from string
 * resources. The current order's title is prefixed with a check mark. A tap maps the item id back
 * through SortType.of and passes the type to the caller.
 */
package app.shoppinglist.sort

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.contextmenu.ContextMenu
import app.contextmenu.ContextMenuEntry.ContextMenuItem
import app.database.entity.SortType
import app.res.R

/** The shopping list's sort choices; the current one is marked, a tap reports the chosen order. */
@Composable
fun SortTypeMenu(sortType: SortType, onClickMenuItem: (SortType) -> Unit) {
    val items = SortType.entries.map { type ->
        val title = stringResource(
            when (type) {
                SortType.ADDED -> R.string.shopping_list_sort_added
                SortType.CATEGORY -> R.string.shopping_list_sort_category
                SortType.NAME -> R.string.shopping_list_sort_name
            }
        )
        // The item id is the type's value, which the click handler turns back into the type.
        ContextMenuItem(type.value, if (type == sortType) "✓ $title" else title)
    }
    ContextMenu(items = items, width = 220.dp, onClick = { onClickMenuItem(SortType.of(it.id)) })
}
