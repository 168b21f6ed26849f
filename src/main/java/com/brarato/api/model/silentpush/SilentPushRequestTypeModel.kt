/*
 * Maps one JSON entry pairing a string "type" with a long read from "timestamp".
 */
package com.brarato.api.model.silentpush

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SilentPushRequestTypeModel(
    @Json(name = "type") val type: String,
    @Json(name = "timestamp") val timestampInSeconds: Long
)
