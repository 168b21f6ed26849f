/*
 * Draws a leaflet page thumbnail with its brand logo laid over it. Both images load asynchronously
 * through a Coil request built from the composition's context. Each sits on a fontColor
 * background, which shows wherever the image does not cover its box. Sizes, spacing and the shadow
 * colour come from the private constants at the end of the file.
 */
package app.search.adapter

import coil3.request.ImageRequest
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brarato.brarato.search.results.list.SearchResultsItem.LeafletPageItem
import dimens.DefaultCornerRadius
import ui.image.LifecycleAsyncImage
import app.ui.compose.drawColoredShadow

@Composable
fun SearchLeafletWithBrandView(fontColor: Color, leafletPage: LeafletPageItem) {
    // The Box stacks its children, so the logo, emitted second, draws over the leaflet at the
    // top-start corner.
    Box {
        LeafletView(fontColor, leafletPage.leafletUrl)
        BrandLogoView(fontColor, leafletPage.brandUrl)
    }
}

@Composable
private fun LeafletView(fontColor: Color, leafletImageUrl: String) {
    // Padding comes before height, so the image area is 50dp tall inside 3dp start, top and bottom
    // insets, 56dp overall. There is no end inset.
    Box(
        modifier = Modifier
            .padding(start = leafletInset, top = leafletInset, end = 0.dp, bottom = leafletInset)
            .height(leafletHeight)
            .clip(RoundedCornerShape(DefaultCornerRadius))
            .background(fontColor)
    ) {
        // Fit keeps the whole page visible. Any letterboxed area shows the fontColor background.
        LifecycleAsyncImage(
            request = ImageRequest.Builder(LocalContext.current)
                .data(leafletImageUrl)
                .build(),
            contentScale = ContentScale.Fit,
            modifier = Modifier.fillMaxSize()
        )
    }
}

@Composable
private fun BrandLogoView(fontColor: Color, brandImageUrl: String) {
    Box(
        modifier = Modifier
            .height(brandLogoHeight)
            .drawColoredShadow(
                brandLogoShadowColor,
                0.15f,
                brandLogoCornerRadius,
                brandLogoSpacing,
                brandLogoSpacing,
                brandLogoInset,
                unspecifiedSize
            )
            .clip(RoundedCornerShape(DefaultCornerRadius))
            .background(fontColor)
    ) {
        // Crop fills the logo area. The 2dp padding leaves a fontColor ring around the logo inside
        // the rounded box.
        LifecycleAsyncImage(
            request = ImageRequest.Builder(LocalContext.current)
                .data(brandImageUrl)
                .build(),
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxSize()
                .padding(brandLogoMargin)
                .clip(RoundedCornerShape(brandLogoCornerRadius))
        )
    }
}

private val leafletInset: Dp = 3.dp
private val leafletHeight: Dp = 50.dp
private val brandLogoHeight: Dp = 25.dp
private val brandLogoShadowColor: Color = Color(0xFF333333)
private val brandLogoMargin: Dp = 2.dp
private val brandLogoSpacing: Dp = 5.dp
private val brandLogoCornerRadius: Dp = 2.dp
private val brandLogoInset: Dp = 2.dp
private val unspecifiedSize: Dp = (-1).dp
