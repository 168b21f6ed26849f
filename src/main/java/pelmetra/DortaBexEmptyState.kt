/*
 * Draws the observed-phrases screen's empty state: a centred title over a caption-styled
 * description, both from string resources and coloured from the app's theme locals.
 */
package pelmetra

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import theme.LocalAppColors
import theme.LocalAppTypography

/** What the observed-phrases screen shows while no phrase is observed. */
@Composable
fun DortaBexEmptyState() {
    // Full width, with 24dp padding on every side and centred children, so both texts wrap centred
    // inside the same margins.
    Column(Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stringResource(R.string.observed_phrases_empty_title), color = LocalAppColors.current.title, style = LocalAppTypography.current.title, textAlign = TextAlign.Center)
        // The 8dp top padding keeps the description apart from the title.
        Text(stringResource(R.string.observed_phrases_empty_description), color = LocalAppColors.current.primaryText, style = LocalAppTypography.current.caption, textAlign = TextAlign.Center, modifier = Modifier.padding(top = 8.dp))
    }
}
