/*
 * One named property whose value may be absent, each field mapped to its same-named JSON key.
 */
package com.brarato.brarato2.webview.javascript.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebViewEventProperty(
    @Json(name = "name") val name: String,
    @Json(name = "value") val value: WebViewEventValue?
)
