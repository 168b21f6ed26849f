/*
 * Two vertical line colours read from the JSON keys "even" and "odd", both HexColor Ints.
 */
package com.brarato.api.model.skin.list

import com.brarato.api.model.color.HexColor
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuggestionVerticalLineColor(
    @HexColor @Json(name = "even") val evenLineColor: Int,
    @HexColor @Json(name = "odd") val oddLineColor: Int,
)
