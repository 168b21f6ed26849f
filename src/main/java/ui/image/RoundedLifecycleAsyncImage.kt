/*
 * Wraps LifecycleAsyncImage in a box clipped to rounded corners with a faint tinted background,
 * and builds the Coil request from the resource's image data. The tint shows behind the image
 * while it loads or where the image leaves gaps, and crop scaling fills whatever size the image is
 * given.
 */
package ui.image

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import coil3.request.ImageRequest
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.brarato.api.model.brand.CoilResource
import dimens.DefaultCornerRadius
import androidx.compose.ui.layout.ContentScale
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import theme.appColors

@Composable
fun RoundedLifecycleAsyncImage(
    modifier: Modifier = Modifier,
    resource: CoilResource,
    cornerRadius: Float = DefaultCornerRadius,
    backgroundColor: Color = Color(MaterialTheme.appColors.imageBackground).copy(alpha = 0.05f),
    colorFilter: ColorFilter? = null,
) {
    // Clip comes before background in the chain, so the tint is also confined to the rounded
    // shape.
    Box(
        modifier = modifier.clip(RoundedCornerShape(cornerRadius)).background(backgroundColor),
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = false,
    ) {
        // No modifier is passed down, so the image is measured within the box's constraints and
        // placed at its top start corner.
        LifecycleAsyncImage(
            request = ImageRequest.Builder(LocalContext.current).data(resource.image).build(),
            contentScale = ContentScale.Crop,
            colorFilter = colorFilter,
        )
    }
}
