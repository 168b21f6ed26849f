/*
 * Pairs a gradient type number, read from the JSON key "type", with its required
 * GradientProperties.
 */
package com.brarato.api.model.skin.background

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GradientBackground(
    @Json(name = "type")
    val gradientType: Int,
    @Json(name = "properties")
    val properties: GradientProperties
)
