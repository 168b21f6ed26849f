/*
 * Sorts WebView load errors into connection failures and all other errors.
 */
package errors

import android.webkit.WebResourceError
import android.webkit.WebViewClient

object WebResourceErrorMatcher {
    /**
     * The list includes redirect loops and unsupported schemes, so those count as connection
     * errors too.
     */
    private val connectionErrorCodes = listOf(
        WebViewClient.ERROR_HOST_LOOKUP,
        WebViewClient.ERROR_CONNECT,
        WebViewClient.ERROR_TIMEOUT,
        WebViewClient.ERROR_REDIRECT_LOOP,
        WebViewClient.ERROR_UNSUPPORTED_SCHEME
    )

    fun isConnectionError(error: WebResourceError): Boolean = error.errorCode in connectionErrorCodes
}
