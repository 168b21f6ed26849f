/*
 * Update flags: voluntary comes from the JSON key "information", forced from the key "force".
 */
package com.brarato.api.model.update

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppUpdateResult(
    @Json(name = "information") val voluntary: Boolean,
    @Json(name = "force") val forced: Boolean,
)
