/*
 * Draws a tappable card promoting new leaflets: a stacked preview of up to two cover images, a
 * sentence with an inline counter badge, and a primary button. Tapping the card or the button
 * calls the same onPromptClick callback. The count and the cover list are independent inputs. The
 * count drives both the badge and the plural wording. The cover list only decides how many covers
 * are drawn and which URLs they load.
 */
package app.shop.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import app.R
import app.navigation.counter.CounterView
import compose.buttons.PrimaryButton
import coil3.compose.AsyncImage
import measure.MeasureViewSize
import theme.LocalAppTypography
import theme.LocalAppColors
import theme.LocalExtendedColors
import theme.appColors

@Composable
fun TelvaVoFromFavouritesPrompt(
    telvaVoCount: Int,
    leafletsCoverUrls: List<String>,
    onPromptClick: () -> Unit
) {
    Box(
        modifier = Modifier.padding(
            bottom = PromptBottomPadding,
            start = PromptStartPadding,
            end = PromptEndPadding
        )
    ) {
        // Clip comes before background and clickable, so both the fill and the press ripple follow
        // the rounded corners; putting it later would leave square corners.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(PromptCornerRadius))
                .background(LocalAppColors.current.cardBackground)
                .clickable(onClick = onPromptClick),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Equal spacers before, between and after every child give the row matching gaps and
            // inner edge insets.
            Spacer(modifier = Modifier.width(PromptItemSpacing))
            LeafletsCoverView(leafletsCoverUrls)
            Spacer(modifier = Modifier.width(PromptItemSpacing))
            // The weighted box takes whatever width the spacers, covers and button leave, so long
            // text wraps instead of pushing the button off the card.
            Box(modifier = Modifier.weight(1f)) {
                ContentTextWithCounter(telvaVoCount)
            }
            Spacer(modifier = Modifier.width(PromptItemSpacing))
            PrimaryButton(
                text = stringResource(R.string.new_leaflets_prompt_button),
                onClick = onPromptClick
            )
            Spacer(modifier = Modifier.width(PromptItemSpacing))
        }
    }
}

@Composable
private fun ContentTextWithCounter(telvaVoCount: Int) {
    // The text reads: prompt sentence, space, badge slot, space, plural phrase. With telvaVoCount
    // 3, a badge showing 3 sits between the sentence and the plural form chosen for 3.
    val annotatedText = buildAnnotatedString {
        append(stringResource(R.string.new_leaflets_prompt_text))
        append(" ")
        // This id must equal the key in inlineContent below; otherwise the slot renders with no
        // badge.
        appendInlineContent(id = "badge")
        append(" ")
        append(
            pluralStringResource(
                id = R.plurals.new_leaflets_count,
                count = telvaVoCount
            )
        )
    }
    // The badge is measured first so the inline placeholder gets its exact size.
    MeasureViewSize({ CounterView(count = telvaVoCount) }) { size ->
        val density = LocalDensity.current
        val inlineContent = mapOf(
            "badge" to InlineTextContent(
                placeholder = Placeholder(
                    width = with(density) { size.width.toSp() },
                    height = with(density) { size.height.toSp() },
                    placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                )
            ) {
                // The badge drawn here uses the same count that was measured, so it fits the space
                // reserved for it.
                CounterView(count = telvaVoCount)
            }
        )
        Text(
            text = annotatedText,
            modifier = Modifier.padding(vertical = PromptCounterVerticalPadding),
            style = LocalAppTypography.current.body,
            color = Color(MaterialTheme.appColors.textPrimary),
            inlineContent = inlineContent
        )
    }
}

@Composable
private fun LeafletCover(loader: Painter, url: String?) {
    // The loader painter serves as both placeholder and error image, so a slow or failed download
    // still shows a cover-shaped picture.
    AsyncImage(
        model = url,
        contentDescription = "",
        modifier = Modifier
            .padding(start = 1.dp, top = 1.dp, end = 1.dp)
            .clip(RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)),
        placeholder = loader,
        error = loader,
        alignment = Alignment.TopStart,
        contentScale = ContentScale.FillHeight
    )
}

@Composable
private fun LeafletsCoverView(leafletsCoverUrls: List<String>) {
    // Exactly one URL gives a single centred cover. Any other count, including zero or more than
    // two, draws two overlapping covers and ignores URLs past the second.
    val isSingleLeaflet = leafletsCoverUrls.size == 1
    Box(
        modifier = Modifier
            .width(LeafletsCoverWidth)
            .height(LeafletsCoverHeight)
    ) {
        // The first cover starts 10 dp down and the second 20 dp down, both 47 dp wide at opposite
        // sides. The second is composed later, so it appears lower and drawn over the first.
        Surface(
            modifier = Modifier
                .padding(top = 10.dp)
                .width(47.dp)
                .align(if (isSingleLeaflet) Alignment.TopCenter else Alignment.TopStart),
            shape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp),
            color = Color(LocalExtendedColors.current.leafletBackground)
        ) {
            // getOrNull yields null for an empty list instead of throwing, so LeafletCover
            // receives a null url rather than failing.
            LeafletCover(
                painterResource(R.drawable.leaflet_cover_placeholder_first),
                leafletsCoverUrls.getOrNull(0)
            )
        }
        if (!isSingleLeaflet) {
            Surface(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .width(47.dp)
                    .align(Alignment.TopEnd),
                shape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp),
                color = Color(LocalExtendedColors.current.leafletBackground)
            ) {
                LeafletCover(
                    painterResource(R.drawable.leaflet_cover_placeholder_second),
                    leafletsCoverUrls.getOrNull(1)
                )
            }
        }
    }
}
