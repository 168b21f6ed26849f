/*
 * Renders a card with an icon, a title and description beside it, and a right-aligned row of one
 * or two buttons, inside a horizontally padded box that centres it. The box reports its pixel
 * height through onSizeChanged so the caller can make room for it. The compact-width check decides
 * the layout: compact screens let the card fill the width, and wider ones cap it.
 */
package compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R
import app.compose.bottomsheet.InfoBox
import coil3.compose.AsyncImage
import com.brarato.api.model.brand.CoilResource
import compose.buttons.PrimaryButton
import compose.buttons.SecondaryButton
import compose.extensions.getIsCompactWidth
import theme.LocalAppColors
import theme.LocalAppTypography

private val OuterPadding = 12.dp
private val InnerPadding = 12.dp
private val BottomPadding = 24.dp
/**
 * Width cap for the card outside compact layouts; the smaller of this and the box's own max width
 * wins.
 */
private val MaxWidth = 500.dp
private val IconSize = 36.dp

@Composable
fun EncouragementView(
    title: String,
    description: String,
    icon: CoilResource,
    secondaryButtonText: String? = null,
    positiveButtonText: String,
    onSecondaryButtonClick: () -> Unit = { },
    onPositiveButtonClick: () -> Unit,
    onSizeChanged: (Int) -> Unit = { },
) {
    // onGloballyPositioned sits after the padding, so onSizeChanged gets the height in pixels that
    // the encouragement takes below a list. It can fire again with an unchanged height.
    BoxWithConstraints(
        modifier = Modifier
            .padding(horizontal = OuterPadding)
            .onGloballyPositioned { onSizeChanged(it.size.height) },
        contentAlignment = Alignment.Center
    ) {
        // Compact layouts add only bottom padding and leave the width to the parent; otherwise the
        // card gets deeper bottom padding and a width cap.
        val sheetModifier = if (getIsCompactWidth()) {
            Modifier.padding(bottom = InnerPadding)
        } else {
            // Compares raw dp values: an 800dp maxWidth yields 500dp, and a 420dp one stays 420dp,
            // so the cap never exceeds the space the box has.
            val width = maxWidth.value.coerceAtMost(MaxWidth.value).dp
            Modifier
                .padding(bottom = BottomPadding)
                .widthIn(max = width)
        }
        InfoBox(
            modifier = sheetModifier
        ) {
            // Attaches an empty pointer input handler to the content
            Column(
                modifier = Modifier.pointerInput(Unit) { },
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    // If the image fails to load, the placeholder drawable is drawn at the same
                    // 36dp size.
                    AsyncImage(
                        model = icon.image,
                        contentDescription = "",
                        modifier = Modifier.size(IconSize),
                        error = painterResource(R.drawable.icon_placeholder)
                    )
                    // The title sits 5dp above the description, tighter than the 10dp gaps between
                    // icon and text and between the text block and the buttons.
                    Column(verticalArrangement = Arrangement.spacedBy(5.dp)) {
                        Text(
                            text = title,
                            color = Color(LocalAppColors.current.text.primary),
                            style = LocalAppTypography.current.title
                        )
                        Text(
                            text = description,
                            color = Color(LocalAppColors.current.text.primary),
                            style = LocalAppTypography.current.body
                        )
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    // With no secondary text, only the primary button shows, still pushed to the
                    // end of the row; otherwise the secondary button sits before it with a 15dp
                    // gap.
                    if (secondaryButtonText != null) {
                        SecondaryButton(text = secondaryButtonText, onClick = onSecondaryButtonClick)
                        Spacer(modifier = Modifier.width(15.dp))
                    }
                    PrimaryButton(text = positiveButtonText, onClick = onPositiveButtonClick)
                }
            }
        }
    }
}
