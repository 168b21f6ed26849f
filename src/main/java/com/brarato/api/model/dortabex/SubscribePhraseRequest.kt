package com.brarato.api.model.dortabex

import com.squareup.moshi.Json

/** Starts observing a proposed phrase, with its brand exceptions, categories and mute state. */
data class SubscribePhraseRequest(
    @Json(name = "phraseUuid") val phraseUuid: String,
    @Json(name = "brandExceptions") val brandExceptions: PhraseBrandExceptionsDto,
    @Json(name = "selectedCategories") val selectedCategories: List<Long>,
    @Json(name = "isMuted") val isMuted: Boolean,
)
