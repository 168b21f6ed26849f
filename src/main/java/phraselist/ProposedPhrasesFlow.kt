package phraselist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import phrases.PhraseEncouragementEntry
import phrases.ProposedPhrase
import theme.LocalAppTypography

/**
 * Proposed phrases laid out in rows of at most [maxLines]; a tap hands the phrase on. A loading
 * entry shows a spinner, and neither a loading nor a disabled entry takes taps.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ProposedPhrasesFlow(
    modifier: Modifier = Modifier,
    maxLines: Int,
    items: List<PhraseEncouragementEntry>,
    onPhraseClick: (ProposedPhrase) -> Unit,
    horizontalArrangement: Arrangement.Horizontal,
) {
    FlowRow(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        maxLines = maxLines,
    ) {
        items.forEach { entry ->
            OutlinedButton(
                onClick = { onPhraseClick(entry.proposedPhrase) },
                enabled = !entry.isLoading && !entry.isDisabled,
            ) {
                if (entry.isLoading) {
                    CircularProgressIndicator(modifier = Modifier.size(16.dp))
                } else {
                    Text(text = entry.proposedPhrase.keyword, style = LocalAppTypography.current.body)
                }
            }
        }
    }
}
