package recommended2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil3.request.ImageRequest
import ui.image.LifecycleAsyncImage

/** The corner radius (px) a leaflet's image is rounded with when the caller names none. */
const val DefaultLeafletCornerRadius = 16f

/** How a leaflet's image fills its cell. */
class LeafletImageConfig(val contentScale: ContentScale = ContentScale.Crop)

/** A leaflet's page image filling its cell, rounded, over the background while it loads (or when there is none). */
@Composable
fun LeafletImage(
    url: String?,
    backgroundColor: Color,
    cornerRadius: Float = DefaultLeafletCornerRadius,
    imageConfig: LeafletImageConfig? = null,
) {
    LifecycleAsyncImage(
        request = ImageRequest.Builder(LocalContext.current).data(url).build(),
        modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(cornerRadius)).background(backgroundColor),
        contentScale = (imageConfig ?: LeafletImageConfig()).contentScale,
    )
}
