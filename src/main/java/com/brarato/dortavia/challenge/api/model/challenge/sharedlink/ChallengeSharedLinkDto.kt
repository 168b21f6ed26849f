/*
 * Holds a shared challenge link: a user challenge UUID string and the imageUrl property, which
 * maps to the JSON key "image" rather than to its own name.
 */
package com.brarato.dortavia.challenge.api.model.challenge.sharedlink

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChallengeSharedLinkDto(
    @param:Json(name = "userChallengeUuid")
    val userChallengeUuid: String,
    @param:Json(name = "image")
    val imageUrl: String
)
