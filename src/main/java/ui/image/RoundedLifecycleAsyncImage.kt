package ui.image

import H0.Alignment
import H0.Modifier
import L0.clip
import N4.ImageRequest
import O0.Color
import O0.ColorFilter
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.brarato.api.model.brand.CoilResource
import dimens.DefaultCornerRadius
import e1.ContentScale
import k0.RoundedCornerShape
import s0.MaterialTheme
import theme.appColors

@Composable
fun RoundedLifecycleAsyncImage(
    modifier: Modifier = Modifier,
    resource: CoilResource,
    cornerRadius: Float = DefaultCornerRadius,
    backgroundColor: Color = Color(MaterialTheme.appColors.imageBackground).copy(alpha = 0.05f),
    colorFilter: ColorFilter? = null,
) {
    // Clip comes before background so the tinted fill is drawn inside the rounded corners.
    Box(
        modifier = modifier.clip(RoundedCornerShape(cornerRadius)).background(backgroundColor),
        contentAlignment = Alignment.Companion.o(),
        propagateMinConstraints = false,
    ) {
        // The image gets no modifier, so it sizes to its content inside the Box and shows the
        // background around it.
        LifecycleAsyncImage(
            request = ImageRequest.Builder(LocalContext.current).data(resource.image).build(),
            contentScale = ContentScale.Companion.a(),
            colorFilter = colorFilter,
        )
    }
}
