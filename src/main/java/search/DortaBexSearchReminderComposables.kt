/*
 * Draws a 250 dp wide tooltip card about observed-phrase search reminders. A tooltip arrow sits
 * above an info box that holds a title, a subtitle, a description and a confirm button. The single
 * onConfirmClick callback is passed both to the button and to TutorialBackHandler, so both are
 * tied to the same action. Unlike the plain search tutorial, this title is given the theme's
 * highlight color.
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
import theme.LocalAppColors as LocalTutorialColors
import app.compose.bottomsheet.InfoBox
import tutorial.TutorialBackHandler

/**
 * File-private, so the same name in the sibling tutorial file does not clash; the width limit
 * applies to the whole column, arrow included.
 */
private val MAX_WIDTH = 250.dp

@Composable
fun DortaBexSearchReminderTutorialView(
    onConfirmClick: () -> Unit,
) {
    Column(modifier = Modifier.width(MAX_WIDTH)) {
        TooltipArrow(false, horizontalOffset = 30.dp)
        InfoBox {
            TutorialContent(onConfirmClick)
        }
        // Sits outside InfoBox, so it is a child of the outer column rather than part of the card
        // content.
        TutorialBackHandler(onConfirmClick)
    }
}

@Composable
private fun TutorialContent(
    onConfirmClick: () -> Unit,
) {
    Column {
        TutorialTitle(
            stringResource(R.string.observed_phrases_search_reminder_tutorial_title),
            LocalTutorialColors.current.highlight,
        )
        TutorialSubtitle(
            Modifier.padding(top = 15.dp),
            stringResource(R.string.observed_phrases_search_reminder_tutorial_subtitle),
        )
        TutorialDescription(
            Modifier.padding(top = 5.dp),
            stringResource(R.string.observed_phrases_search_reminder_tutorial_description),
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
