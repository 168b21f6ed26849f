/*
 * Adds a shadow by passing brand defaults to drawColoredShadow: black at 0.15 alpha, offset 4dp on
 * x and 0dp on y, with spread 8dp. Any argument a caller passes replaces its default.
 */
package app.shadow

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.compose.drawColoredShadow
import androidx.compose.ui.graphics.Color

private val defaultColor = Color.Black
private val defaultOffsetX = 4.dp
private val defaultOffsetY = 0.dp
private val defaultBlurRadius = 0.dp
private val defaultSpread = 8.dp

fun Modifier.brandShadow(
    color: Color = defaultColor,
    alpha: Float = 0.15f,
    offsetX: Dp = defaultOffsetX,
    offsetY: Dp = defaultOffsetY,
    blurRadius: Dp = defaultBlurRadius,
    spread: Dp = defaultSpread,
) = drawColoredShadow(
    color = color,
    alpha = alpha,
    offsetX = offsetX,
    offsetY = offsetY,
    cornerRadius = blurRadius,
    spread = spread,
)
