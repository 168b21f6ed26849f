/*
 * Draws the mute tutorial as a fixed-width column: a tooltip arrow above an info box that holds a
 * title, two paragraphs and a confirm button. The one confirm callback goes both to the button and
 * to the back handler, so the caller's dismissal logic is wired in one place.
 */
package app.tutorial

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import compose.buttons.PrimaryButton
import app.components.BodyText
import app.components.EmphasizedText
import app.components.HeaderText
import compose.tooltip.TooltipArrow
import app.compose.bottomsheet.InfoBox
import tutorial.TutorialBackHandler
import app.resources.R
import theme.LocalAppColors

/**
 * Width shared by the arrow and the info box beneath it.
 */
val contentWidth = 250.dp
val smallSpacing = 10.dp
val mediumSpacing = 31.dp
val largeSpacing = 77.dp

@Composable
fun MuteTutorialView(elevation: Float, onConfirmClick: () -> Unit) {
    Column(
        modifier = Modifier.width(contentWidth),
    ) {
        // The elevation argument, converted to dp, sets the arrow's horizontal offset.
        TooltipArrow(false, horizontalOffset = elevation.dp)
        InfoBox {
            TutorialContent(onConfirmClick = onConfirmClick)
        }
        TutorialBackHandler(onConfirmClick)
    }
}

@Composable
private fun TutorialContent(onConfirmClick: () -> Unit) {
    Column {
        HeaderText(
            stringResource(R.string.observed_phrases_mute_tutorial_title),
            LocalAppColors.current.title,
        )
        EmphasizedText(
            modifier = Modifier.padding(top = 15.dp),
            text = stringResource(R.string.observed_phrases_mute_tutorial_first_paragraph),
        )
        BodyText(
            modifier = Modifier.padding(top = 5.dp),
            text = stringResource(R.string.observed_phrases_mute_tutorial_second_paragraph),
        )
        // After aligning to the end, offset moves the button a further 15dp past the column edge
        // without changing the space it takes in layout.
        PrimaryButton(
            modifier = Modifier.padding(top = 15.dp)
                .align(Alignment.End)
                .offset(x = 15.dp),
            text = stringResource(R.string.common_okay),
            onClick = onConfirmClick,
        )
    }
}
