/*
 * Shows one page as a list item: a clickable card with a tinted placeholder icon under an image
 * loaded from a URL, plus a page-number badge centered on the card's bottom edge. MelveZaItemView
 * stacks the card, a selection highlight and the badge in a Box, then moves the badge down by
 * ThumbnailSpacerHeight. A Spacer of the same height makes room for the part of the badge below
 * the card. Tapping the card passes pageNumber to onPageClick.
 */
package melveza

import app.R
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.appColors
import app.ui.compose.drawColoredShadow
import app.ui.selection.SelectionHighlight
import app.ui.text.resolveTextStyle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage

/**
 * Sets the size of the placeholder icon, not the card's height, which comes from its width and
 * aspect ratio; getThumbnailHeight returns this value.
 */
private val ThumbnailHeight = 65.dp
private val PageNumberWidth = 60.dp
private val PageNumberHeight = 30.dp

private val ThumbnailCornerRadius = 7.dp

private val PageNumberCornerRadius: Dp = 7.dp

/**
 * Used for both the badge offset and the Spacer below it, so a single change keeps the two equal.
 */
private val ThumbnailSpacerHeight: Dp = 18.dp

private val ThumbnailShadowRadius: Dp = 8.dp

private val ThumbnailShadowBlur: Dp = 8.dp

/**
 * Negative, so both shadows are drawn 4dp higher than the shape that casts them.
 */
private val ThumbnailShadowOffsetY: Dp = (-4).dp

@Composable
fun MelveZaItemView(
    pageImageUrl: String,
    pageNumber: Int,
    displayPageNumber: Boolean,
    onPageClick: (Int) -> Unit
) {

    Column {
        Box(modifier = Modifier.height(IntrinsicSize.Min)) {

            PageImageView(
                pageImageUrl = pageImageUrl,
                pageNumber = pageNumber,
                onPageClick = onPageClick
            )
            // Children of a Box draw in order, so the highlight lies over the image and under the
            // badge.
            SelectionHighlight(isVisible = displayPageNumber) { }
            // Shifted down so that it overlaps the thumbnail's bottom edge
            PageNumberView(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .offset(y = ThumbnailSpacerHeight),
                pageNumber = pageNumber
            )
        }
        // Reserves room for the part of the page number below the thumbnail
        Spacer(modifier = Modifier.height(ThumbnailSpacerHeight))
    }
}

@Composable
private fun PageImageView(pageImageUrl: String, pageNumber: Int, onPageClick: (pageNum: Int) -> Unit) {
    // Modifier order matters here: the shadow is drawn before the clip, so it is not clipped away,
    // and clickable comes after the clip, so the touch ripple keeps the rounded corners. The card
    // takes the full width and gets its height as width / 0.6625, so 106dp wide gives 160dp tall.
    Surface(
        modifier = Modifier
            .semantics(mergeDescendants = false) {
                // Joined with no space, so page 3 is read out as "Thumbnail3".
                contentDescription = "Thumbnail" + pageNumber
            }
            .aspectRatio(0.6625f).fillMaxWidth()
            .drawColoredShadow(
                color = Color(MaterialTheme.appColors.primaryText),
                alpha = 0.15f,
                clipCornerRadius = ThumbnailShadowRadius,
                cornerRadius = ThumbnailShadowBlur,
                offsetY = ThumbnailShadowOffsetY
            )
            .clip(RoundedCornerShape(ThumbnailCornerRadius))
            .clickable { onPageClick(pageNumber) },
        color = Color(MaterialTheme.appColors.surface)
    ) {

        // Surface lays out its content like a Box, so this icon stays visible in the top-start
        // corner until the image below loads and covers it.
        Image(
            painter = painterResource(R.drawable.fip_placeholder_image),
            contentDescription = "",
            modifier = Modifier
                .size(ThumbnailHeight),
            colorFilter = ColorFilter.tint(Color(MaterialTheme.appColors.primaryText))
        )
        // Crop fills the card and keeps the image's proportions. With TopStart alignment, any
        // excess is trimmed from the right or bottom.
        AsyncImage(
            model = pageImageUrl,
            contentDescription = "",
            alignment = Alignment.TopStart,
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
private fun PageNumberView(modifier: Modifier = Modifier, pageNumber: Int) {
    // The badge is a fixed 60x30dp and uses the same shadow as the card. The background shape
    // gives its fill 7dp rounded corners.
    Box(
        modifier = modifier
            .semantics(mergeDescendants = false) {
                contentDescription = "OrdinalNumber" + pageNumber
            }
            .size(width = PageNumberWidth, height = PageNumberHeight)
            .drawColoredShadow(
                color = Color(MaterialTheme.appColors.primaryText),
                alpha = 0.15f,
                clipCornerRadius = ThumbnailShadowRadius,
                cornerRadius = ThumbnailShadowBlur,
                offsetY = ThumbnailShadowOffsetY
            )
            .background(
                color = Color(LocalAppColors.current.pageNumberBackground),
                shape = RoundedCornerShape(PageNumberCornerRadius)
            )
    ) {
        Text(
            text = "$pageNumber",
            modifier = Modifier.align(Alignment.Center),
            color = Color(MaterialTheme.appColors.primaryText),
            style = resolveTextStyle(LocalAppTypography.current.pageNumber)
        )
    }
}

/**
 * Gives other code the placeholder icon size described at ThumbnailHeight.
 */
fun getThumbnailHeight(): Dp = ThumbnailHeight
