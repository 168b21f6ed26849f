/*
 * Ad background colour read from the JSON key "bgColor", an Int under the HexColor qualifier.
 */
package com.brarato.api.model.skin

import com.brarato.api.model.color.HexColor
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdStyle(
    @HexColor @Json(name = "bgColor") val backgroundColor: Int,
)
