package compose.tooltip

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The size of a tooltip's pointer. */
object TooltipArrow {
    val width: Dp = 16.dp
    val height: Dp = 8.dp
}

/**
 * The triangle that points from a tooltip box at its target, [horizontalOffset] from the start;
 * it points down when [pointsDown], otherwise up.
 */
@Composable
fun TooltipArrow(pointsDown: Boolean, horizontalOffset: Dp, color: Color = Color.White) {
    Canvas(Modifier.offset(x = horizontalOffset).size(TooltipArrow.width, TooltipArrow.height)) {
        val tipY = if (pointsDown) size.height else 0f
        val baseY = size.height - tipY
        val path = Path().apply {
            moveTo(0f, baseY)
            lineTo(size.width / 2, tipY)
            lineTo(size.width, baseY)
            close()
        }
        drawPath(path, color)
    }
}
