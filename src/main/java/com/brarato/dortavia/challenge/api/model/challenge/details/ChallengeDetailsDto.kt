package com.brarato.dortavia.challenge.api.model.challenge.details

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChallengeDetailsDto(
    @Json(name = "challengeId") val challengeId: Int,
    @Json(name = "title") val title: String,
    @Json(name = "headerImage") val headerImageUrl: String,
    @Json(name = "status") val status: String,
    @Json(name = "info") val info: ChallengeInfoDto,
    @Json(name = "todoList") val toDoList: ToDoListDto,
    @Json(name = "terms") val termsUrl: String
)
