/*
 * Holds one challenge progress payload: a required type string and a required Properties object,
 * read from JSON keys "type" and "properties".
 */
package com.brarato.dortavia.challenge.api.model.challenge.progress

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChallengeProgressDto(
    @param:Json(name = "type")
    val type: String,
    @param:Json(name = "properties")
    val properties: Properties
)
