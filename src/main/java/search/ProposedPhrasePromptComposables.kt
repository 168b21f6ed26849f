/*
 * Draws one rounded card row for a searched phrase: a text column that takes the remaining width
 * and, on its right, one button whose kind depends on isObserved. The column shows the phrase and,
 * when there are any, its categories, each on a single line cut with an ellipsis. The observe
 * callback can be reached only while the phrase is not observed.
 */
package search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import compose.buttons.PrimaryButton
import compose.buttons.SecondaryButton
import theme.LocalAppColors
import theme.LocalAppTypography

/**
 * Offers to observe the searched phrase [phraseName]; [categories] name what it covers. Once
 * observed, the button says so and does nothing.
 */
@Composable
fun ProposedPhrasePrompt(
    phraseName: String,
    categories: List<String>,
    onObserveClick: () -> Unit,
    isObserved: Boolean,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.cardBackground, RoundedCornerShape(10.dp))
            .padding(horizontal = 10.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the texts shrink to the room left after the button, so a long phrase
        // ends in an ellipsis instead of pushing the button out of the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = phraseName, color = LocalAppColors.current.primaryText, style = LocalAppTypography.current.subtitle, maxLines = 1, overflow = TextOverflow.Ellipsis)
            if (categories.isNotEmpty()) {
                // joinToString uses its default comma-and-space separator, so ["Dairy", "Cheese"]
                // shows as "Dairy, Cheese".
                Text(text = categories.joinToString(), color = LocalAppColors.current.primaryText, style = LocalAppTypography.current.caption, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
        if (isObserved) {
            SecondaryButton(text = stringResource(R.string.observed_phrase_observed), onClick = {})
        } else {
            PrimaryButton(text = stringResource(R.string.observed_phrase_observe), onClick = onObserveClick)
        }
    }
}
