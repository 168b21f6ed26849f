/*
 * Gradient settings, every field nullable; the start and end colours stay Strings read from the
 * keys startColor and endColor, not Ints.
 */
package com.brarato.api.model.skin.background

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GradientProperties(
    @Json(name = "startColor") val startColorHex: String?,
    @Json(name = "endColor") val endColorHex: String?,
    val percentageRadius: Long?,
    val vertical: Boolean?,
)
