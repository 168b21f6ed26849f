/*
 * Holds the color and name of a user-defined card, nested under properties; color is an Int tagged
 * HexColor.
 */
package com.brarato.api.model.cards

import com.brarato.api.model.color.HexColor
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserDefinedCardProperties(
    @param:Json(name = "color") @param:HexColor val color: Int,
    @param:Json(name = "name") val name: String
)
