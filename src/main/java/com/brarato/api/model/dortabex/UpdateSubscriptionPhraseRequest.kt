/*
 * Request body carrying a phrase's brand exceptions and its muted flag, both required in JSON.
 */
package com.brarato.api.model.dortabex

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateSubscriptionPhraseRequest(
    @Json(name = "brandExceptions") val brandExceptions: PhraseBrandExceptionsDto,
    @Json(name = "isMuted") val isMuted: Boolean
)
