/*
 * Describes one challenge summary as Moshi maps it from JSON, with the JSON key backgroundImage
 * bound to backgroundImageUrl and all four fields required.
 */
package com.brarato.dortavia.challenge.api.model.challenge.summary

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChallengeSummaryDto(
    @param:Json(name = "backgroundImage") val backgroundImageUrl: String,
    @param:Json(name = "deeplink") val deeplink: String,
    @param:Json(name = "challengeId") val challengeId: Int,
    @param:Json(name = "isFinished") val isFinished: Boolean
)
