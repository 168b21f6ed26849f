/*
 * A skin's general look: tint, text, accent and separator colours as HexColor Ints, a background
 * colour, an optional background image, and the styles of filled and flat buttons. Several
 * properties read JSON keys different from their names, such as bg, bgImage, button, flatButton
 * and horizontalSeparatorColor.
 */
package com.brarato.api.model.skin

import com.brarato.api.model.color.HexColor
import com.brarato.api.model.skin.background.BackgroundColor
import com.brarato.api.model.skin.background.BackgroundImage
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class General(
    @HexColor val tintColor: Int,
    @HexColor val textColor: Int,
    @Json(name = "bg") val backgroundColor: BackgroundColor,
    @Json(name = "bgImage") val backgroundImage: BackgroundImage?,
    @HexColor val accentTextColor: Int,
    @Json(name = "button") val buttonStyle: ButtonStyle,
    @Json(name = "flatButton") val flatButtonStyle: ButtonTextColorStyle,
    @HexColor @Json(name = "horizontalSeparatorColor") val separatorColor: Int,
)
