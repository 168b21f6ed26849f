package com.brarato.brarato2.webview.javascript.event

/** A scalar property value a web page sends with its event. */
sealed class WebViewEventValue {
    data class StringValue(val value: String) : WebViewEventValue()
    data class BooleanValue(val value: Boolean) : WebViewEventValue()
    data class LongValue(val value: Long) : WebViewEventValue()
    data class DoubleValue(val value: Double) : WebViewEventValue()
}
