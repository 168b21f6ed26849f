/*
 * A Compose label that draws a remote icon inside a 32 dp coloured circle.
 */
package shoppinglist.category

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage

/** A category's icon, loaded from [iconUrl], on a circle of the category's [color]. */
@Composable
internal fun ButtonTextLabel(iconUrl: String, color: Color) {
    // Modifier order matters here. size and then background fill the whole 32 dp circle, and
    // padding after them leaves 20 dp for the image.
    Box(modifier = Modifier.size(32.dp).background(color, CircleShape).padding(6.dp)) {
        // The icon is decorative only; a null content description keeps screen readers from
        // announcing it.
        AsyncImage(model = iconUrl, contentDescription = null)
    }
}
