/*
 * Every named tutorial goes through one shared composable: it passes its string resource, offset
 * and width to TutorialCard, which shows the text above a confirm button.
 */
package tutorial

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.res.R

/**
 * Widths of the page picker card and the offline leaflet card; both equal TutorialCard's default
 * width.
 */
val pagePickerTutorialWidth: Dp = 260.dp
val offlineLeafletTutorialWidth: Dp = 260.dp

/** A tutorial card: its text and a "got it" button that calls [onConfirm]; [offset] indents it from the start. */
@Composable
fun TutorialCard(text: Int, onConfirm: () -> Unit, offset: Dp = 0.dp, width: Dp = 260.dp) {
    // Padding comes before width, so the offset adds empty space ahead of the card while the card
    // itself stays exactly width wide.
    Card(modifier = Modifier.padding(start = offset).width(width)) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(stringResource(text))
            // The button only calls onConfirm; hiding the card is up to the caller's state.
            TextButton(onClick = onConfirm) { Text(stringResource(R.string.tutorial_got_it)) }
        }
    }
}

@Composable
fun PagePickerTutorial(offset: Dp, onConfirm: () -> Unit) =
    TutorialCard(R.string.tutorial_page_picker, onConfirm, offset, pagePickerTutorialWidth)

@Composable
fun OfflineLeafletTutorial(offset: Dp, onConfirm: () -> Unit) =
    TutorialCard(R.string.tutorial_offline_leaflet, onConfirm, offset, offlineLeafletTutorialWidth)

/**
 * Uses the default width and no offset.
 */
@Composable
fun FavouritesTutorial(onConfirm: () -> Unit) = TutorialCard(R.string.tutorial_favourites, onConfirm)
