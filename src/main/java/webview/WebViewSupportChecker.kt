package webview

import android.content.Context
import android.content.pm.PackageManager

/**
 * Whether the device offers a WebView.
 */
class WebViewSupportChecker(private val context: Context) {
    fun isWebViewSupported(): Boolean = context.packageManager.hasSystemFeature(PackageManager.FEATURE_WEBVIEW)
}
