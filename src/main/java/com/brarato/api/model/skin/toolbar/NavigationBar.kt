/*
 * Navigation bar tint and text colours as HexColor Ints, and its background read from the JSON key
 * "bg".
 */
package com.brarato.api.model.skin.toolbar

import com.brarato.api.model.color.HexColor
import com.brarato.api.model.skin.background.BackgroundColor
import com.squareup.moshi.Json

data class NavigationBar(
    @HexColor val tintColor: Int,
    @HexColor val textColor: Int,
    @Json(name = "bg") val backgroundColor: BackgroundColor,
)
