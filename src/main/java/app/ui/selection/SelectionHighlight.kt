package app.ui.selection

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.LocalAppColors

/** A frame in the accent colour over the space it is given, around [content], while [isVisible]. */
@Composable
fun SelectionHighlight(isVisible: Boolean, content: @Composable () -> Unit) {
    if (!isVisible) return
    Box(Modifier.fillMaxSize().border(2.dp, LocalAppColors.current.primary, RoundedCornerShape(7.dp))) { content() }
}
