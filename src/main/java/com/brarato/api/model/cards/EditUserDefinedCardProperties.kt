/*
 * Holds the name and color sent when editing a user-defined card, with color an Int tagged
 * HexColor.
 */
package com.brarato.api.model.cards

import com.brarato.api.model.color.HexColor
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditUserDefinedCardProperties(
    @param:Json(name = "color") @param:HexColor val color: Int, @param:Json(name = "name") val name: String
)
