/*
 * A button's text and background colours, both Ints under the HexColor qualifier.
 */
package com.brarato.api.model.skin

import com.brarato.api.model.color.HexColor
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ButtonStyle(
    @HexColor val textColor: Int,
    @HexColor val bgColor: Int,
)
