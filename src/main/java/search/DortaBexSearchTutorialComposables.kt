/*
 * Renders the observed-phrase search tutorial as a 250 dp wide column: a tooltip arrow above an
 * info box. The box holds a title, a subtitle, a description and a right-aligned confirm button.
 * onConfirmClick is passed to both the button and TutorialBackHandler, so one callback serves
 * both.
 */
package search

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
import compose.buttons.PrimaryButton
import compose.tooltip.TooltipArrow
import components.TutorialDescription
import components.TutorialSubtitle
import components.TutorialTitle
import app.compose.bottomsheet.InfoBox
import tutorial.TutorialBackHandler

private val MAX_WIDTH = 250.dp

@Composable
fun DortaBexSearchTutorialView(
    onConfirmClick: () -> Unit
) {
    Column(modifier = Modifier.width(MAX_WIDTH)) {
        TooltipArrow(false, horizontalOffset = 30.dp)
        InfoBox {
            TutorialContent(onConfirmClick)
        }
        TutorialBackHandler(onConfirmClick)
    }
}

@Composable
private fun TutorialContent(
    onConfirmClick: () -> Unit,
) {
    Column {
        // The title keeps the component's default color, whereas the reminder variant passes the
        // highlight color.
        TutorialTitle(stringResource(R.string.observed_phrases_search_tutorial_title))
        // There are 15 dp before the subtitle but only 5 dp before the description, which keeps
        // those two texts visually grouped under the title.
        TutorialSubtitle(
            Modifier.padding(top = 15.dp),
            stringResource(R.string.observed_phrases_search_tutorial_subtitle),
        )
        TutorialDescription(
            Modifier.padding(top = 5.dp),
            stringResource(R.string.observed_phrases_search_tutorial_description),
        )
        // Right-aligned and shifted past the box's end edge
        PrimaryButton(
            Modifier
                .padding(top = 15.dp)
                .align(Alignment.End)
                .offset(x = 15.dp),
            stringResource(R.string.tutorial_confirm),
            onConfirmClick,
        )
    }
}
