/*
 * Holds an info entry's icon URL, read from JSON "icon", and its text.
 */
package com.brarato.dortavia.challenge.api.model.challenge.details

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChallengeInfoDto(
    @Json(name = "icon") val iconUrl: String,
    @Json(name = "text") val text: String
)
