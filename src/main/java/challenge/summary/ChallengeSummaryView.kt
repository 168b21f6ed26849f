/*
 * Shows a rounded, clickable card holding an image loaded from a URL, with an optional close icon
 * pinned to its top-right corner. Coil's SubcomposeAsyncImage loads the image, and only its
 * success slot is given custom content: that slot wraps the loaded painter in a box whose aspect
 * ratio comes from the image itself. The card and the close icon each take their own click
 * callback.
 */
package challenge.summary

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil3.compose.SubcomposeAsyncImage
import icons.Drawables

/**
 * Applied once, as the clip of the whole card, so the image and the close icon share one rounded
 * outline.
 */
private val cornerRadius = 6.dp

@Composable
fun ChallengeSummaryView(
    imageUrl: String,
    onClick: () -> Unit,
    showCloseButton: Boolean,
    onCloseButtonClick: () -> Unit,
) {
    // Padding comes before clip and clickable, so the 10 dp margin stays outside both the rounded
    // outline and the tappable area.
    Box(
        modifier = Modifier
            .padding(horizontal = 10.dp)
            .padding(top = 10.dp)
            .clip(RoundedCornerShape(cornerRadius))
            .clickable(onClick = onClick),
    ) {
        SubcomposeAsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            success = { state ->
                val painter = state.painter
                val intrinsicSize = painter.intrinsicSize
                // Keep the image's own proportions when its size is known.
                val aspectRatio =
                    if (intrinsicSize.width > 0f && intrinsicSize.height > 0f) {
                        // Width over height; for example, a 1200x600 image gives 2.0, so a 300 dp
                        // wide box becomes 150 dp tall.
                        intrinsicSize.width / intrinsicSize.height
                    } else {
                        // Used when the painter reports a zero or unspecified size; an unspecified
                        // size is NaN, which fails both comparisons, so the box is square.
                        1f
                    }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(aspectRatio),
                ) {
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillWidth,
                    )
                }
            },
        )

        // Aligned to the top-end of the card box; the padding comes after clickable, so it sits
        // inside the tap area and widens it by 5 dp toward the start and bottom.
        if (showCloseButton) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .clickable(onClick = onCloseButtonClick)
                    .padding(start = 5.dp, bottom = 5.dp),
            ) {
                Image(
                    painter = painterResource(Drawables.closeIcon),
                    contentDescription = "",
                )
            }
        }
    }
}

/**
 * Puts the card with its close button over a solid background parsed from a hex string, with no-op
 * click handlers.
 */
@Composable
private fun ChallengeSummaryViewPreview() {
    Box(
        modifier = Modifier.background(Color(android.graphics.Color.parseColor("#DB2B6A"))),
    ) {
        ChallengeSummaryView(
            imageUrl = "",
            onClick = {},
            showCloseButton = true,
            onCloseButtonClick = {},
        )
    }
}
