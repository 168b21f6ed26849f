/*
 * One event: a required name and an optional list of properties, each field read from its
 * same-named JSON key.
 */
package com.brarato.brarato2.webview.javascript.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebViewEventData(
    @Json(name = "eventName") val eventName: String,
    @Json(name = "properties") val properties: List<WebViewEventProperty>?
)
