package errorviews

import androidx.compose.runtime.Composable
import app.errors.ErrorView
import errors.ErrorMapper

/** The tree's error view for a failed connection; a tap tries again. */
@Composable
fun NetworkErrorView(onTryAgain: () -> Unit) = ErrorView(error = ErrorMapper.NETWORK, onRetry = onTryAgain)

/** The tree's error view for a server failure; a tap tries again. */
@Composable
fun ServerErrorView(onTryAgain: () -> Unit) = ErrorView(error = ErrorMapper.SERVER, onRetry = onTryAgain)
