/*
 * Draws one line of text from a string resource, in the theme's primary text colour and body
 * typography, with five dp of padding above and below.
 */
package app.footer

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.R
import theme.LocalAppTypography
import theme.appColors

/** The line under the challenge's instruction steps: taking part means accepting the rules. */
@Composable
fun InstructionSheetFooter() {
    // The theme colour is wrapped in Color here, while the text style comes from the
    // LocalAppTypography composition local.
    Text(
        text = stringResource(R.string.challenge_footer),
        modifier = Modifier.padding(vertical = 5.dp),
        color = Color(MaterialTheme.appColors.textPrimary),
        style = LocalAppTypography.current.body,
    )
}
