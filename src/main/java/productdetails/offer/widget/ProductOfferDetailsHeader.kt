/*
 * Builds the offer header of a product details screen: a clickable offer image with a brand logo
 * over its top-right corner, and beside it a column with superscription, title, validity status,
 * price and an optional shopping-list button. header unpacks ProductOfferHeaderInfo and passes its
 * fields, the saved status and the click callbacks down to headerImageWithBrandLogo and headerInfo
 * without changing them. Expired offers are handled in two places: header hides the add button,
 * and headerInfo skips the status line, which it must do because statusView throws for EXPIRED.
 */
package productdetails.offer.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil3.request.ImageRequest

import base.R

import prices.PriceValue

import app.search.data.OfferValidity

import app.offers.ProductOfferHeaderInfo
import app.offers.SavedStatus

import theme.LocalAppColors
import theme.LocalAppTypography

import dimens.DefaultCornerRadius

import compose.components.ShoppingListProductStateButton
import ui.image.LifecycleAsyncImage
import app.ui.pricetext.PriceText
import compose.extensions.getNonScaledStyle
import app.shadow.brandShadow

/**
 * Stacks the text of the offer top to bottom with fixed gaps (3dp, then 5dp before the status,
 * then 15dp before the price row). The superscription is cut to one line and the title to two,
 * both with an ellipsis.
 */
@Composable
private fun headerInfo(
    superscription: String,
    title: String,
    status: OfferValidity,
    price: PriceValue?,
    savedStatus: SavedStatus,
    showAddButton: Boolean,
    onAddClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(top = 5.dp),
    ) {
        Text(
            text = superscription,
            modifier = Modifier,
            color = Color(LocalAppColors.current.text.primary),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalAppTypography.current.c3,
        )
        Spacer(Modifier.height(3.dp))
        Text(
            text = title,
            modifier = Modifier,
            color = Color(LocalAppColors.current.text.primary),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = LocalAppTypography.current.c2,
        )
        // This guard is required. statusView calls error() for EXPIRED, so removing it would crash
        // the screen for expired offers.
        if (status != OfferValidity.EXPIRED) {
            Spacer(Modifier.height(5.dp))
            statusView(status)
        }
        Spacer(Modifier.height(15.dp))
        priceAndAddButton(
            price = price,
            showAddButton = showAddButton,
            savedStatus = savedStatus,
            onAddClick = onAddClick,
        )
    }
}

@Composable
private fun statusView(
    status: OfferValidity,
) {
    // ACTUAL and LAST_24H map to the same "limited" text, and LAST_24H only adds the badge below.
    // SOON gets its own text. The when has no else branch, so adding an OfferValidity value breaks
    // compilation until a case is added here.
    val statusTextRes = when (status) {
        OfferValidity.ACTUAL -> R.string.product_details_offer_status_limited
        OfferValidity.SOON -> R.string.product_details_offer_status_expires_soon
        OfferValidity.EXPIRED -> error("Offer status cannot be EXPIRED")
        OfferValidity.LAST_24H -> R.string.product_details_offer_status_limited
    }
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(statusTextRes),
            modifier = Modifier,
            color = Color(LocalAppColors.current.text.primary),
            style = LocalAppTypography.current.c3.getNonScaledStyle(),
        )
        if (status == OfferValidity.LAST_24H){
            Spacer(Modifier.width(5.dp))
            badge24h()
        }
    }
}

/**
 * Draws a pill-shaped badge. CircleShape on a box wider than it is tall rounds both ends fully.
 * White text sits on the theme's badge background.
 */
@Composable
fun badge24h(){
    Box(
        modifier = Modifier
            .background(
                color = LocalAppColors.current.badgeBackground,
                shape = CircleShape,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(R.string.product_details_offer_status_last24h),
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 1.5.dp),
            style = LocalAppTypography.current.c4.getNonScaledStyle(),
            color = Color.White,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
private fun brandLogo(
    brandUrl: String,
    brandColor: Color,
    modifier: Modifier = Modifier
) {
    // Modifiers apply outside-in. The size fixes the box at 30dp and the background fills the
    // rounded clip. The final 2dp padding insets the content, so the background shows as a 2dp
    // frame around the logo.
    Box(
        modifier = modifier
            .size(30.dp)
            .brandShadow(brandColor)
            .clip(RoundedCornerShape(DefaultCornerRadius))
            .background(LocalAppColors.current.background)
            .padding(2.dp),
    ) {
        // The 2dp padding leaves 26dp inside the 30dp box. The incoming constraints therefore cap
        // this 30dp request at 26dp.
        val size = 30.dp
        LifecycleAsyncImage(
            ImageRequest.Builder(LocalContext.current).data(brandUrl).build(),
            modifier = Modifier.size(size),
        )
    }
}

/**
 * Lays the price and the optional button out in one full-width row, centered vertically. The price
 * text uses non-scaled styles, with separate styles for the main amount and the cents.
 */
@Composable
private fun priceAndAddButton(
    price: PriceValue?,
    showAddButton: Boolean,
    savedStatus: SavedStatus,
    onAddClick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PriceText(
            value = price,
            priceStyle = LocalAppTypography.current.b2.getNonScaledStyle(),
            centsStyle = LocalAppTypography.current.d4.getNonScaledStyle(),
        )
        if (showAddButton) {
            // The weighted spacer takes all the width left over, which pushes the button to the
            // right edge. Without it the button would sit directly after the price.
            Spacer(Modifier.weight(1f))
            ShoppingListProductStateButton(
                state = savedStatus,
                onClickButton = onAddClick
            )
        }
    }
}
/**
 * The public entry point. The defaults (NOT_SAVED and no-op callbacks) let it render a read-only
 * header from the header info alone.
 */
@Composable
fun header(
    headerInfo: ProductOfferHeaderInfo,
    savedStatus: SavedStatus = SavedStatus.NOT_SAVED,
    onAddClick: () -> Unit = {},
    onOfferImageClicked: () -> Unit = {},
) {
    // Re-evaluated whenever the status changes; expired offers never show the add button.
    val showAddButton = remember(headerInfo.status) { headerInfo.status != OfferValidity.EXPIRED }
    Row(
        modifier = Modifier
            .padding(
                start = 15.dp,
                top = 10.dp,
                end = 15.dp,
                bottom = 10.dp,
            ),
    ){
        headerImageWithBrandLogo(
            imageUrl = headerInfo.imageUrl,
            brandUrl = headerInfo.brandImageUrl,
            onOfferImageClicked = onOfferImageClicked
        )
        Spacer(Modifier.width(10.dp))
        // Shares the row with the image, placed after a 10dp gap.
        headerInfo(
            superscription = headerInfo.superscription,
            title = headerInfo.title,
            status = headerInfo.status,
            price = headerInfo.price,
            savedStatus = savedStatus,
            showAddButton = showAddButton,
            onAddClick = onAddClick
        )

    }
}
/**
 * The Box wraps its largest child, the 120dp image, and tints that area with primary text color at
 * 5% alpha. clickable comes after clip, so the touch feedback stays inside the rounded corners.
 */
@Composable
private fun headerImage(
    imageUrl: String,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(DefaultCornerRadius)
    Box(
        modifier = Modifier
            .wrapContentSize()
            .clip(shape)
            .background(Color(LocalAppColors.current.text.primary).copy(alpha = 0.05f))
            .clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        // The 40dp tinted placeholder is drawn first. Both children are centered, so the 120dp
        // cropped image, drawn next, paints over it.
        Image(
            painter = painterResource(id = R.drawable.bg_photo),
            contentDescription = "",
            modifier = Modifier
                .size(40.dp),
            colorFilter = ColorFilter.tint(Color(LocalAppColors.current.text.primary)),
        )
        LifecycleAsyncImage(
            ImageRequest.Builder(LocalContext.current).data(imageUrl).build(),
            modifier = Modifier
                .size(120.dp),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
        )
    }
}
/**
 * Layers the brand logo over the offer image in one Box. The Box takes its size from the image,
 * because the logo's offset does not change layout size.
 */
@Composable
fun headerImageWithBrandLogo(
    imageUrl: String,
    brandUrl: String,
    onOfferImageClicked: () -> Unit
) {
    Box {
        headerImage(
            imageUrl = imageUrl,
            onClick = onOfferImageClicked
        )
        val brandLogoColor = LocalAppColors.current.primary
        // The logo is aligned to the top-right corner, then shifted 5dp right and 5dp up. It
        // therefore hangs past the image's edge, into the 10dp gap before the text column.
        brandLogo(
            brandUrl = brandUrl,
            brandColor = brandLogoColor,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(x = 5.dp, y = (-5).dp),
        )
    }
}
