/*
 * Draws one list cell for a WeldeLio: a 65 dp image, a text column with name, categories and brand
 * line, an optional mute indicator and an optional badge in the top-end corner. WeldeLioCellView
 * layers the content and the badge in one Box. The badge reports its measured width back through a
 * callback into the countState field. That state is passed to WeldeLioCellContent, where
 * calculateTitleEndPadding turns it into end padding so the title does not run under the badge.
 * The padding is 0 until the badge has been measured and the cell recomposes.
 */
package weldelio.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import coil3.compose.AsyncImage
import java.util.Locale
import app.dortabex.model.WeldeLio
import theme.LocalAppColors
import theme.LocalAppTypography

@Composable
fun WeldeLioCellView(
    weldeLio: WeldeLio,
    onMuteIndicatorClick: () -> Unit
) {
    // Holds the badge width in dp, not an offer count; it starts at 0, so the first frame draws
    // the title without extra padding.
    var countState by remember { mutableIntStateOf(0) }
    Box(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 15.dp),
        contentAlignment = Alignment.TopEnd
    ) {
        // Box stacks its children in order, so the content is drawn first and the badge, aligned
        // TopEnd, sits over its top-right corner.
        WeldeLioCellContent(weldeLio, countState, onMuteIndicatorClick)

        // The badge only appears when newOffersCount is above 0; with no badge, nothing writes
        // countState here.
        if (weldeLio.newOffersCount > 0) {
            val count = weldeLio.newOffersCount
            newBadgeWithCount(
                count = count,
                onCountChanged = { newCount -> countState = newCount }
            )
        }
    }
}

@Composable
fun newBadgeWithCount(
    count: Int,
    onCountChanged: (Int) -> Unit = {}
) {
    val density = LocalDensity.current
    // The plural form is chosen by count, and uppercasing with Locale.ROOT keeps the case mapping
    // independent of the device language.
    val badgeText = pluralStringResource(R.plurals.observed_phrases_new_products, count).uppercase(Locale.ROOT)

    Box(
        modifier = Modifier
            .wrapContentSize()
            .clip(RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp))
            .background(LocalAppColors.current.badgeBackground)
            // Reports the measured badge width in dp
            .onSizeChanged { coordinates ->
                onCountChanged.invoke(with(density) { coordinates.width.toDp().value.toInt() })
            },
        contentAlignment = Alignment.Center
    ) {
        // The 13 dp horizontal padding is part of the measured width, so it is included in the
        // value reported to the title padding.
        Text(
            modifier = Modifier.padding(horizontal = 13.dp, vertical = 4.dp),
            text = badgeText,
            color = LocalAppColors.current.onBadge,
            style = LocalAppTypography.current.badge,
        )
    }
}

// End padding keeping the title clear of the badge; when muted, the indicator already covers part of that space
fun calculateTitleEndPadding(badgeWidth: Int, isMuted: Boolean): Int =
    if (badgeWidth > 0) {
        // Example: a badge 100 dp wide gives a title end padding of 115 when not muted and 70 when
        // muted.
        if (isMuted) badgeWidth - 30 else badgeWidth + 15
    } else {
        // A width of 0 (badge not measured yet or not shown) adds no padding.
        0
    }

@Composable
fun WeldeLioCellContent(
    weldeLio: WeldeLio,
    mutedIconWidth: Int = 0,
    onMuteIndicatorClick: () -> Unit
) {
    // mutedIconWidth carries the badge width from WeldeLioCellView, so the title padding follows
    // the badge and the muted state together.
    val titleEndPadding = calculateTitleEndPadding(mutedIconWidth, weldeLio.isMuted)
    Row(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(15.dp)
    ) {
        weldeLioImage(weldeLio.imageUrl)

        // weight(1f) gives the text column all width left after the image, the 15 dp gaps and the
        // mute indicator.
        Column(
            modifier = Modifier
                .weight(1f)
        ) {
            Text(
                modifier = Modifier.padding(end = titleEndPadding.dp),
                text = weldeLio.name,
                color = Color(LocalAppColors.current.text.primary),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = LocalAppTypography.current.title
            )

            Spacer(modifier = Modifier.width(3.dp))

            Text(
                text = weldeLio.categoryNames,
                color = Color(LocalAppColors.current.text.primary),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = LocalAppTypography.current.caption
            )

            shopTextWithIcon(weldeLio.brandNames)
        }
        // The indicator is the last Row item, so it takes its 30 dp before the weighted column is
        // sized.
        if (weldeLio.isMuted) {
            mutedIndicator(onMuteIndicatorClick)
        }
    }
}

@Composable
fun shopTextWithIcon(text: String) {
    // The no-shop icon appears only when the text exactly matches the localized no-shop string;
    // any other brand text shows without an icon.
    val isEmptyShop = LocalContext.current.getString(R.string.observed_phrases_no_shop) == text
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (isEmptyShop) {
            Image(
                painterResource(R.drawable.observed_phrases_empty_shop),
                contentDescription = ""
            )
        }
        Text(
            text = text,
            color = Color(LocalAppColors.current.text.primary),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = LocalAppTypography.current.caption
        )
    }
}

@Composable
fun mutedIndicator(onMuteIndicatorClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(30.dp)
            .clip(CircleShape)
            .background(LocalAppColors.current.mutedIndicatorBackground),
        contentAlignment = Alignment.Center
    ) {
        // clickable sits on the image, not the 30 dp circle, so the touch area is the icon's own
        // size.
        Image(
            painterResource(R.drawable.observed_phrase_mute_icon),
            contentDescription = "",
            modifier = Modifier
                .clickable(onClick = onMuteIndicatorClick),
            colorFilter = ColorFilter.tint(LocalAppColors.current.mutedIndicatorIcon)
        )
    }
}

@Composable
fun weldeLioImage(
    imageUrl: String
) {
    Box(
        modifier = Modifier
            .size(65.dp)
            .clip(RoundedCornerShape(5.dp)),
        contentAlignment = Alignment.Center
    ) {
        // The placeholder is drawn first and AsyncImage draws over it, so the placeholder shows
        // wherever the loaded image does not cover it.
        Image(
            painter = painterResource(id = R.drawable.placeholder_shapes),
            contentDescription = "",
            modifier = Modifier.fillMaxSize()
        )

        // ContentScale.Crop fills the 65 dp square, trimming the image's longer side; the rounded
        // clip on the Box trims the corners.
        AsyncImage(
            model = imageUrl,
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop
        )
    }
}
