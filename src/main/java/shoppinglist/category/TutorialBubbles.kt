/*
 * Each public composable picks one tutorial string and passes it to the shared private bubble. All
 * five therefore share its look, its width cap and its dismiss handling.
 */
package shoppinglist.category

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.res.R
import compose.tooltip.TooltipArrow
import theme.LocalAppColors

// The shopping list's tutorial bubbles: a line of text under an arrow; a tap anywhere on the bubble dismisses it.

@Composable
private fun TutorialBubble(textRes: Int, onDismiss: () -> Unit) {
    // Colours come from the app theme's composition local, so the arrow and the bubble body use
    // the same accent.
    val colors = LocalAppColors.current
    // The 280 dp cap makes long strings wrap. clickable sits on the Column, so both the arrow and
    // the text take the tap.
    Column(Modifier.widthIn(max = 280.dp).clickable { onDismiss() }) {
        // The arrow is drawn first, so it sits above the text, 24 dp in from the leading edge.
        TooltipArrow(pointsDown = false, horizontalOffset = 24.dp, color = colors.accent)
        // Background is applied before padding, so the 12 dp padding lies inside the rounded
        // accent box.
        Text(
            text = stringResource(textRes),
            color = colors.textOnAccent,
            modifier = Modifier.background(colors.accent, RoundedCornerShape(8.dp)).padding(12.dp)
        )
    }
}

/**
 * onDismiss is called on every tap, and the caller decides whether to hide the bubble.
 */
@Composable
fun CategoryTutorialBubble(onDismiss: () -> Unit) = TutorialBubble(R.string.shopping_list_tutorial_categories, onDismiss)

@Composable
fun ItemMarkTutorialBubble(onDismiss: () -> Unit) = TutorialBubble(R.string.shopping_list_tutorial_mark_bought, onDismiss)

@Composable
fun PickerTutorialBubble(onDismiss: () -> Unit) = TutorialBubble(R.string.shopping_list_tutorial_picker, onDismiss)

@Composable
fun SortTypeTutorialBubble(onDismiss: () -> Unit) = TutorialBubble(R.string.shopping_list_tutorial_sort_type, onDismiss)

@Composable
fun SwipeTutorialBubble(onDismiss: () -> Unit) = TutorialBubble(R.string.shopping_list_tutorial_swipe, onDismiss)
