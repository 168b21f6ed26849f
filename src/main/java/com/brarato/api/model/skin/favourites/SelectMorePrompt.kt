/*
 * The prompt's background colour, an Int under the HexColor qualifier.
 */
package com.brarato.api.model.skin.favourites

import com.brarato.api.model.color.HexColor
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectMorePrompt(
    @HexColor val bgColor: Int,
)
