/*
 * Draws a product image with a small brand logo overlapping its top-right corner.
 * ImageWithBrandView stacks two private composables in one Box. AsyncImageWithCustomPlaceholder
 * fills the area with a faint rounded background, a tinted placeholder icon and the loaded image
 * above it. BrandLogoView draws the logo inside a shadowed rounded square. Both load their picture
 * through LifecycleAsyncImage with a Coil ImageRequest built from the given string.
 */
package app.search.adapter

import coil3.request.ImageRequest

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ui.image.LifecycleAsyncImage

import app.ui.compose.drawColoredShadow as coloredShadow

import res.R

import androidx.compose.material.MaterialTheme


import dimens.DefaultCornerRadius as ImageCornerRadius

import theme.LocalAppColors
import theme.appColors

private val BrandLogoSize = 25.dp
private val BrandLogoOffset = 2.dp
private val BrandLogoPadding = 6.dp
private val PlaceholderSize = 30.dp

@Composable
private fun AsyncImageWithCustomPlaceholder(imageUrl: String) {
    // The same theme colour tints the placeholder icon and, at 5% alpha, fills the background
    // behind it.
    val placeholderColor = Color(MaterialTheme.appColors.imageBackground)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(ImageCornerRadius))
            .background(placeholderColor.copy(alpha = 0.05f)),
        contentAlignment = Alignment.Center,
    ) {
        // Box draws its children in order, so the image drawn next covers this centred 30 dp icon
        // once it has content.
        Modifier
            .size(PlaceholderSize)
            .let { modifier ->
                Image(
                    painter = painterResource(R.drawable.ic_image_placeholder),
                    contentDescription = "",
                    modifier = modifier,
                    colorFilter = ColorFilter.tint(Color(MaterialTheme.appColors.imageBackground)),
                )
            }

        // Crop with centre alignment fills the whole rounded box and trims the overflowing side
        // instead of leaving empty bars.
        LifecycleAsyncImage(
            modifier = Modifier.fillMaxSize(),
            request = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .build(),
            contentScale = ContentScale.Crop,
            alignment = Alignment.Center,
        )
    }
}

@Composable
private fun BrandLogoView(brandId: String, shadowColor: Color, modifier: Modifier = Modifier) {
    // Modifier order matters here: the shadow comes before clip so the rounded clip does not cut
    // it off, and padding comes last so the logo sits 2 dp inside the coloured square.
    Box(
        modifier = modifier
            .size(BrandLogoSize)
            .coloredShadow(shadowColor)
            .clip(RoundedCornerShape(ImageCornerRadius))
            .background(LocalAppColors.current.logoBackground)
            .padding(BrandLogoOffset),
        contentAlignment = Alignment.TopStart,
    ) {
        // The logo asks for the full 25 dp, but the 2 dp padding on each side leaves only 21 dp,
        // so the layout constraints shrink it to 21 dp.
        LifecycleAsyncImage(
            modifier = Modifier.size(BrandLogoSize),
            request = ImageRequest.Builder(LocalContext.current)
                .data(brandId)
                .build(),
        )
    }
}

@Composable
fun ImageWithBrandView(imageUrl: String, brandUrl: String, shadowColor: Color) {
    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        AsyncImageWithCustomPlaceholder(imageUrl)
        // The logo is pinned to a corner of the image and shifted by BrandLogoPadding.
        val brandModifier = Modifier.align(Alignment.TopEnd)
        // The offset moves the logo 6 dp right and 6 dp up from the top-end corner, so it sticks
        // partly outside the image; offset does not change measured size, so the outer Box does
        // not grow.
        BrandLogoView(
            brandId = brandUrl,
            shadowColor = shadowColor,
            modifier = brandModifier.offset(
                x = BrandLogoPadding,
                y = -BrandLogoPadding,
            ),
        )
    }
}
