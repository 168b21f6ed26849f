/*
 * A badge's type with its colours; bgColor maps to the JSON key "color", and both colours are Ints
 * under the HexColor qualifier.
 */
package com.brarato.api.model.skin

import com.brarato.api.model.color.HexColor
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Badge(
    val type: Long,
    @HexColor @Json(name = "color") val bgColor: Int,
    @HexColor val textColor: Int,
)
