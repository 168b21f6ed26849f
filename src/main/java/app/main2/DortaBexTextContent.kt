/*
 * Lays the tooltip out as a column TooltipDefaults.minSpace wide: the arrow on top, then an
 * InfoBox holding a row of texts and a close button. Colours are read from LocalAppColors and type
 * styles from LocalAppTypography during composition, so the tooltip follows the current skin.
 */
package app.main2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.R
import app.compose.bottomsheet.InfoBox
import compose.tooltip.TooltipArrow
import theme.LocalAppColors
import theme.LocalAppTypography
import tutorial.TooltipDefaults

/**
 * The main feed's tooltip about observed phrases: an arrow [arrowOffset] from the start pointing
 * up at the tile, the text, and a close button.
 */
@Composable
fun DortaBexTextContent(arrowOffset: Dp, onCloseClick: () -> Unit) {
    Column(Modifier.width(TooltipDefaults.minSpace)) {
        // pointsDown = false makes the arrow point up from above the box, toward what the tooltip
        // explains. It is offset by arrowOffset.
        TooltipArrow(pointsDown = false, horizontalOffset = arrowOffset, color = Color(LocalAppColors.current.bottomSheetBackground))
        InfoBox {
            Row {
                // weight(1f) gives the texts whatever width the close button leaves, so long text
                // wraps instead of pushing the button out.
                Column(Modifier.weight(1f)) {
                    Text(
                        text = stringResource(R.string.main_observed_phrases_tutorial_title),
                        color = Color(LocalAppColors.current.text.primary),
                        style = LocalAppTypography.current.title,
                    )
                    // The description sits TooltipDefaults.gap below the title.
                    Text(
                        text = stringResource(R.string.main_observed_phrases_tutorial_description),
                        modifier = Modifier.padding(top = TooltipDefaults.gap),
                        color = Color(LocalAppColors.current.text.primary),
                        style = LocalAppTypography.current.body,
                    )
                }
                // The button only calls onCloseClick; hiding the tooltip is up to the caller.
                IconButton(onClick = onCloseClick) {
                    Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.main_tutorial_close))
                }
            }
        }
    }
}
