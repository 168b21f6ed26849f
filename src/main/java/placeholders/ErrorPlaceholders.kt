package placeholders

import androidx.compose.runtime.Composable
import app.errors.ErrorView
import errors.ErrorMapper

/** The full-screen placeholder of a connection error; a tap on it calls [onButtonClick]. */
@Composable
fun NetworkErrorPlaceholder(onButtonClick: () -> Unit) {
    ErrorView(error = ErrorMapper.NETWORK, onRetry = onButtonClick)
}

/** The full-screen placeholder of a server error; a tap on it calls [onButtonClick]. */
@Composable
fun ServerErrorPlaceholder(onButtonClick: () -> Unit) {
    ErrorView(error = ErrorMapper.SERVER, onRetry = onButtonClick)
}
