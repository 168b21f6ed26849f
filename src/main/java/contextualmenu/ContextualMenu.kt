/*
 * Draws a contextual menu as a Compose card with one tappable text row per item, each title looked
 * up from its string resource.
 */
package contextualmenu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import contextualmenu.ContextualMenuModel.ContextualMenuItem

/** A card listing [items]; a tap on one hands it to [onClick]. */
@Composable
fun ContextualMenu(items: List<ContextualMenuItem>, onClick: (ContextualMenuItem) -> Unit) {
    Card {
        Column {
            // Rows keep the list's order, and an empty list gives an empty card. Clickable comes
            // before padding, so each row's padding is tappable too.
            items.forEach { item ->
                Text(
                    stringResource(item.titleRes),
                    modifier = Modifier.clickable { onClick(item) }.padding(horizontal = 16.dp, vertical = 12.dp),
                )
            }
        }
    }
}
