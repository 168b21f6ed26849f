/*
 * Draws an error panel for an ad page. It shows a centred message chosen by the error type and a
 * retry button, and it draws nothing while the error is null.
 */
package adcontent

import androidx.compose.foundation.layout.Arrangement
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
import compose.buttons.PrimaryButton
import errors.ErrorMapper
import resources.R
import theme.LocalAppTypography

/** An ad page's error: what failed and a retry; nothing while there is no error. */
@Composable
fun AdContent(errorType: ErrorMapper?, onErrorRetry: () -> Unit) {
    // With a null error, the composable returns before emitting any UI.
    errorType ?: return
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Only `ErrorMapper.NETWORK` gets the network message. Every other error type falls back
        // to the server message.
        Text(
            text = stringResource(if (errorType == ErrorMapper.NETWORK) R.string.ad_error_network else R.string.ad_error_server),
            style = LocalAppTypography.current.body,
            textAlign = TextAlign.Center,
        )
        // The button calls `onErrorRetry` unchanged. Clearing the error afterwards is up to the
        // caller.
        PrimaryButton(text = stringResource(R.string.ad_error_retry), onClick = onErrorRetry)
    }
}
