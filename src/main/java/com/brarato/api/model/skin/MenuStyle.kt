/*
 * Menu colours: the background from the JSON key "bgColor", plus tint and text colours, all
 * HexColor Ints.
 */
package com.brarato.api.model.skin

import com.brarato.api.model.color.HexColor
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MenuStyle(
    @HexColor @Json(name = "bgColor") val backgroundColor: Int,
    @HexColor val tintColor: Int,
    @HexColor val textColor: Int,
)
