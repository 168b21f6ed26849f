/*
 * Shows a coloured banner over the feed for the current fetch status. A LaunchedEffect keyed on
 * the status and duration decides visibility, and hides an Error banner after the delay.
 * FadeAnimatedVisibility animates each change. MainFeedStatusDuration holds the usual delay.
 */
package mainfeed.status

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import animation.FadeAnimatedVisibility
import app.R
import fetchstatus.FetchStatus
import kotlinx.coroutines.delay
import theme.LocalAppColors
import theme.LocalAppTypography

/** How long the feed's fetch banner stays after a finished fetch. */
object MainFeedStatusDuration {
    /**
     * In milliseconds: passed as durationMillis, an Error banner stays 1.5 s.
     */
    const val default: Long = 1500L
}

/**
 * A banner over the feed: "refreshing" while [fetchStatus] is Loading, "could not refresh" after an
 * Error; an Error banner goes away after [durationMillis].
 */
@Composable
fun MainFeedStatusBanner(fetchStatus: FetchStatus, durationMillis: Long) {
    // Survives recomposition; only the effect below writes it.
    var visible by remember { mutableStateOf(false) }
    // Restarts when the status or duration changes and cancels any pending hide, so a new Error
    // gets the full delay again.
    LaunchedEffect(fetchStatus, durationMillis) {
        // Any status other than Loading or Error hides the banner at once; Loading stays shown
        // until the status changes.
        visible = fetchStatus == FetchStatus.Loading || fetchStatus == FetchStatus.Error
        if (fetchStatus == FetchStatus.Error) {
            delay(durationMillis)
            visible = false
        }
    }
    FadeAnimatedVisibility(visible = visible) {
        // Error picks the error text on the error colour; any other status gets the loading text
        // on the primary colour.
        val text = if (fetchStatus == FetchStatus.Error) R.string.shop_fetch_error else R.string.shop_fetch_loading
        Text(
            text = stringResource(text),
            modifier = Modifier
                .fillMaxWidth()
                .background(if (fetchStatus == FetchStatus.Error) LocalAppColors.current.error else LocalAppColors.current.primary)
                .padding(8.dp),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.alerts,
        )
    }
}
