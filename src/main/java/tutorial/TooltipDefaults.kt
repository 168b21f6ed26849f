package tutorial

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Where a tutorial tooltip sits: its end margin, the gap under its target and its least width. */
object TooltipDefaults {
    val margin: Dp = 16.dp
    val gap: Dp = 8.dp
    val minSpace: Dp = 250.dp
}
