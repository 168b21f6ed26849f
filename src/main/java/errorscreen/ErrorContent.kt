package errorscreen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.res.R
import errors.ErrorMapper

/**
 * The error message for [errorType] (no connection or general); a tap retries. Full screen fills
 * the parent, otherwise it takes its width only.
 */
@Composable
fun ErrorContent(isFullScreen: Boolean, errorType: ErrorMapper?, onRetry: () -> Unit) {
    val text = if (errorType == ErrorMapper.NETWORK) R.string.error_view_no_connection else R.string.error_view_general
    Box(
        modifier = (if (isFullScreen) Modifier.fillMaxSize() else Modifier.fillMaxWidth()).clickable(onClick = onRetry).padding(24.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(stringResource(text))
    }
}
