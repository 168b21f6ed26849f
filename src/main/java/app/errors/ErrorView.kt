/*
 * Maps an ErrorMapper value to a localized message and draws it as centered, tappable text in the
 * app's primary text color.
 */
package app.errors

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import errors.ErrorMapper
import theme.LocalAppColors

/** Shows the message for [error] (nothing when it is null); a tap on it calls [onRetry]. */
@Composable
fun ErrorView(modifier: Modifier = Modifier, error: ErrorMapper?, onRetry: () -> Unit) {
    // Returning early emits nothing, so a null error takes no space in the layout.
    if (error == null) return
    // The when has no else branch, so it must cover every ErrorMapper value; adding a value stops
    // this from compiling until it gets a string here.
    val message = when (error) {
        ErrorMapper.NETWORK -> R.string.error_view_no_connection
        ErrorMapper.SERVER -> R.string.error_view_general
    }
    // clickable comes before padding, so the 16 dp of padding is part of the tap target.
    Text(
        text = stringResource(message),
        modifier = modifier.clickable { onRetry() }.padding(16.dp),
        color = Color(LocalAppColors.current.text.primary),
        textAlign = TextAlign.Center,
    )
}
