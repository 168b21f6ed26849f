/*
 * Draws the search field's animated hint in Compose. The hint list comes from the HintAnimation
 * variant, and an empty list, as for HintAnimationNone, draws nothing. An effect keyed on the
 * animation loops forever, advancing the index and, when typing, a letter count. The Box below
 * reads both states to show either a prefix of the current hint or a vertical slide between hints.
 */
package hintui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import hintanimation.HintAnimation
import kotlinx.coroutines.delay

private const val HINT_SHOWN_MILLIS = 3_000L
private const val LETTER_MILLIS = 80L

/** The search hints in [color], each in turn: sliding in from below, or typed out letter by letter. */
@Composable
fun AnimatedHint(animation: HintAnimation, color: Int) {
    val hints = when (animation) {
        is HintAnimation.Sliding -> animation.hints
        is HintAnimation.Typing -> animation.hints
        HintAnimation.HintAnimationNone -> emptyList()
    }
    if (hints.isEmpty()) return
    // Both counters restart at zero when a new animation arrives, since remember and
    // LaunchedEffect are keyed on it.
    var index by remember(animation) { mutableIntStateOf(0) }
    var letters by remember(animation) { mutableIntStateOf(0) }
    LaunchedEffect(animation) {
        while (true) {
            if (animation is HintAnimation.Typing) {
                // Reveals one more letter every LETTER_MILLIS, e.g. a 10-letter hint takes 800 ms
                // before the pause.
                for (count in 1..hints[index].length) {
                    letters = count
                    delay(LETTER_MILLIS)
                }
            }
            delay(HINT_SHOWN_MILLIS)
            // Wraps around, e.g. with three hints the index goes 0, 1, 2, 0.
            index = (index + 1) % hints.size
            letters = 0
        }
    }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.CenterStart) {
        if (animation is HintAnimation.Typing) {
            Text(hints[index].take(letters), color = Color(color))
        } else {
            // The new hint slides up from below while the old one leaves upward.
            AnimatedContent(
                targetState = hints[index],
                transitionSpec = { slideInVertically { it } togetherWith slideOutVertically { -it } },
                label = "hint",
            ) { hint -> Text(hint, color = Color(color)) }
        }
    }
}
