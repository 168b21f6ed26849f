/*
 * Wraps the single cardId string of a predefined card.
 */
package com.brarato.api.model.cards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PredefinedCardProperties(
    @param:Json(name = "cardId") val cardId: String
)
