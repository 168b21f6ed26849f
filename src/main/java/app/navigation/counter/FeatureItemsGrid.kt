/*
 * Shares the row width equally among the tiles with weight(1f), so a tile's width depends on how
 * many tiles there are. For example, four tiles on a 360 dp row with no horizontal padding get 90
 * dp each. Each column is clickable as a whole. After layout, onGloballyPositioned sends each
 * tile's window bounds, so callers can place something over a given tile.
 */
package app.navigation.counter

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.position.ViewPosition
import mainfeed.MainFeedSection
import theme.LocalAppColors
import theme.LocalAppTypography

/**
 * The main feed's navigation tiles in one row: icon, name and, when the count is above zero, a
 * counter. A click gives the tile's section; each tile reports where it lies in the window.
 */
@Composable
fun FeatureItemsGrid(
    tiles: List<FeatureItem>,
    onTileClicked: (MainFeedSection) -> Unit,
    onFeatureSelected: (FeaturePosition) -> Unit,
) {
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        tiles.forEach { tile ->
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clickable { onTileClicked(tile.feature) }
                    .onGloballyPositioned {
                        // Bounds are float pixels relative to the window; toInt truncates them, so
                        // 12.7 becomes 12.
                        val bounds = it.boundsInWindow()
                        // This can fire again whenever the tile's position changes, so receivers
                        // should expect repeats. ViewPosition takes left, right, top, bottom in
                        // that order.
                        onFeatureSelected(
                            FeaturePosition(
                                tile.feature,
                                ViewPosition(bounds.left.toInt(), bounds.right.toInt(), bounds.top.toInt(), bounds.bottom.toInt()),
                            )
                        )
                    },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box {
                    // The icon is decorative, so it has no content description; the name below
                    // labels the tile.
                    Image(painterResource(tile.iconResId), contentDescription = null, modifier = Modifier.size(32.dp))
                    // The counter is drawn over the icon's top-end corner only when the count is
                    // positive; zero or a negative count shows none.
                    if (tile.count > 0) CounterView(Modifier.align(Alignment.TopEnd), tile.count)
                }
                Text(
                    text = stringResource(tile.nameResId),
                    color = Color(LocalAppColors.current.text.primary),
                    textAlign = TextAlign.Center,
                    style = LocalAppTypography.current.caption,
                )
            }
        }
    }
}
