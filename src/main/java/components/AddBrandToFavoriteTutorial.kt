/*
 * Draws a 250 dp wide tooltip: an upward arrow 30 dp from the left above an info box with a title,
 * a description and an OK button. Both OK and system back only call onDismiss, so the caller
 * decides when the tooltip leaves the composition.
 */
package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.compose.bottomsheet.InfoBox
import compose.buttons.PrimaryButton
import compose.tooltip.TooltipArrow
import tutorial.TutorialBackHandler

/** Points at a brand row's heart: tapping it adds the brand to favourites. OK or back dismiss it. */
@Composable
fun AddBrandToFavoriteTutorial(onDismiss: () -> Unit) {
    Column(modifier = Modifier.width(250.dp)) {
        // false makes the arrow point up, so the tooltip belongs below its target.
        TooltipArrow(false, horizontalOffset = 30.dp)
        InfoBox {
            Column {
                TutorialTitle(stringResource(R.string.search_add_brand_to_favourite_tutorial_title))
                TutorialDescription(
                    Modifier.padding(top = 5.dp),
                    stringResource(R.string.search_add_brand_to_favourite_tutorial_description),
                )
                // The button is aligned to the box's end and then shifted 15 dp further right.
                PrimaryButton(
                    Modifier
                        .padding(top = 15.dp)
                        .align(Alignment.End)
                        .offset(x = 15.dp),
                    stringResource(R.string.tutorial_confirm),
                    onDismiss,
                )
            }
        }
        // Back is intercepted for as long as the tooltip stays composed.
        TutorialBackHandler(onDismiss)
    }
}
