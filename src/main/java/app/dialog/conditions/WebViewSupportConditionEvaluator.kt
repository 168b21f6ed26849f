/*
 * Matches a boolean condition against the checker's isWebViewSupported result, so an expected
 * false is met where WebView is reported unsupported.
 */
package app.dialog.conditions

import webview.WebViewSupportChecker
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel

class WebViewSupportConditionEvaluator(private val webViewSupportChecker: WebViewSupportChecker) {
    fun evaluate(condition: ConditionModel.BooleanCheckCondition): Boolean =
        condition.value == webViewSupportChecker.isWebViewSupported()
}
