/*
 * Models a labelled pill whose only optional field is iconUrl. Both colours are Int properties
 * marked @HexColor, so their JSON form depends on the adapter bound to that qualifier.
 */
package com.brarato.dortavia.challenge.api.model.challenge.details

import com.brarato.api.model.color.HexColor
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PillDto(
    @Json(name = "text") val text: String,
    @Json(name = "icon") val iconUrl: String?,
    @HexColor
    @Json(name = "backgroundColor") val backgroundColor: Int,
    @HexColor
    @Json(name = "textColor") val textColor: Int
)
