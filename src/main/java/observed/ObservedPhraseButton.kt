package observed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import compose.buttons.SecondaryButton

/** Opens the list of observed phrases; [text] names the phrase already observed. */
@Composable
fun ObservedPhraseButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) {
    SecondaryButton(modifier = modifier, text = text, onClick = onClick)
}
