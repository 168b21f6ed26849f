/*
 * Draws a fixed 80 dp tile for a swipe action. Its background and click area cover the whole tile,
 * with the icon centred above the label.
 */
package swipe

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import theme.LocalAppTypography

/** One action behind a swiped row: its icon over its label on [color]; the icon and label take [contentColor]. */
@Composable
fun SwipeActionButton(icon: Int, text: String, color: Color, contentColor: Color = Color.White, onClick: () -> Unit) {
    // Modifier order matters here. The background and clickable come before padding, so the padded
    // area is filled and tappable too.
    Column(
        modifier = Modifier.width(80.dp).background(color).clickable(onClick = onClick).padding(vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The tint recolours every pixel of the icon to contentColor. The label text doubles as
        // the icon's content description.
        Image(painterResource(icon), contentDescription = text, colorFilter = ColorFilter.tint(contentColor))
        // The caption style is read from LocalAppTypography in the current composition.
        Text(text = text, color = contentColor, style = LocalAppTypography.current.caption)
    }
}
