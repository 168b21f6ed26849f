/*
 * Draws the search-results prompt that offers a proposed phrase to observe, as one full-width
 * clickable row in which the phrase's keyword fills the prompt's string resource. An optional
 * close icon sits at the row's end. The whole row, icon included, runs onClick, so the close mark
 * has no action of its own.
 */
package prompts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import phrases.ProposedPhrase
import theme.LocalAppColors
import theme.LocalAppTypography

/**
 * The prompt under the search results to observe [proposedPhrase]; a tap runs [onClick]. [showX]
 * adds a close mark at its end.
 */
@Composable
fun ProposedPhraseBottomPrompt(proposedPhrase: ProposedPhrase, onClick: () -> Unit, showX: Boolean) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the text all the width the icon leaves, so a long keyword wraps instead
        // of pushing the icon off the row.
        Text(
            text = stringResource(R.string.observed_phrase_bottom_prompt, proposedPhrase.keyword),
            modifier = Modifier.weight(1f),
            color = LocalAppColors.current.primaryText,
            style = LocalAppTypography.current.body,
        )
        if (showX) {
            // With a null contentDescription, accessibility services announce nothing for the
            // mark.
            Icon(imageVector = Icons.Filled.Close, contentDescription = null, tint = LocalAppColors.current.primaryText)
        }
    }
}
