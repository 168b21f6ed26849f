/*
 * Two composable lambdas share one private popup, differing only in the text they show. The popup
 * keeps its own visibility flag, which starts true, so it shows on entering composition. Dismissal
 * only fades it out.
 */
package leaflet2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.window.Popup
import animation.FadeAnimatedVisibility
import app.res.R
import designsystem.DefaultTheme
import tutorial.TutorialCard

/** The long-press tutorials of the leaflet display: a popup at the bottom that "got it" or a tap outside closes. */
object LeafletPageDisplayComposables {
    val longPressTutorial: @Composable () -> Unit = { LongPressPopup(R.string.tutorial_long_press) }
    val longPressFullScreenTutorial: @Composable () -> Unit = { LongPressPopup(R.string.tutorial_long_press_full_screen) }

    @Composable
    private fun LongPressPopup(text: Int) {
        DefaultTheme {
            // remember keeps the flag across recompositions but not once the popup leaves
            // composition, so it shows again when it returns.
            var isVisible by remember { mutableStateOf(true) }
            FadeAnimatedVisibility(visible = isVisible) {
                // The popup's onDismissRequest and the card's button clear the same flag.
                Popup(alignment = Alignment.BottomCenter, onDismissRequest = { isVisible = false }) {
                    TutorialCard(text, { isVisible = false })
                }
            }
        }
    }
}
