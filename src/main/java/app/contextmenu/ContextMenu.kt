package app.contextmenu

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.LocalAppColors

/** An entry of a context menu. */
sealed class ContextMenuEntry {
    /** A menu line the user can pick; [id] tells the caller which one it was. */
    data class ContextMenuItem(val id: Int, val title: String) : ContextMenuEntry()
}

/** A popup menu: one line per item, in their order; a tap reports the item. */
@Composable
fun ContextMenu(items: List<ContextMenuEntry.ContextMenuItem>, width: Dp, onClick: (ContextMenuEntry.ContextMenuItem) -> Unit) {
    val colors = LocalAppColors.current
    Column(Modifier.width(width).background(colors.cardBackground)) {
        items.forEach { item ->
            Text(
                text = item.title,
                color = colors.primaryText,
                modifier = Modifier.fillMaxWidth().clickable { onClick(item) }.padding(horizontal = 16.dp, vertical = 12.dp)
            )
        }
    }
}
