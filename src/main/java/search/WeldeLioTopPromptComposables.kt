/*
 * Shows a single-row prompt with an observed-phrase icon, the phrase name and a small show button.
 * The row fills the available width on a rounded card in the secondary background color. The name
 * takes whatever space the fixed-size icon and button leave. Tapping the button only calls
 * onShowObservedClick, so the caller decides what happens next.
 */
package search

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import buttons.SmallButton
import theme.LocalAppTypography
import theme.appColors

@Composable
fun WeldeLioTopPromptOnSearch(
    modifier: Modifier = Modifier,
    phraseName: String,
    onShowObservedClick: () -> Unit,
) {
    // Modifier order matters here: the background is applied before the padding. The rounded
    // colored shape therefore covers the padded area, and the content sits 10 dp in horizontally
    // and 12 dp in vertically.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = Color(MaterialTheme.appColors.secondaryBackground),
                shape = RoundedCornerShape(10.dp),
            )
            .padding(horizontal = 10.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The null contentDescription makes accessibility services skip the icon, so only the text
        // and button are announced.
        Image(
            painter = painterResource(R.drawable.ic_observed_phrase),
            contentDescription = null,
            modifier = Modifier.size(26.dp),
        )
        // weight(1f) gives the name the leftover width. Limiting it to one line with an ellipsis
        // stops a long name from pushing the button out of the row.
        Text(
            text = phraseName,
            modifier = Modifier.weight(1f),
            color = Color(MaterialTheme.appColors.primaryText),
            style = LocalAppTypography.current.body,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // The button's 26 dp height equals the icon size, and its zero content padding keeps the
        // row compact.
        SmallButton(
            text = stringResource(R.string.observed_phrase_show),
            onClick = onShowObservedClick,
            height = 26.dp,
            contentPadding = PaddingValues(0.dp),
        )
    }
}
