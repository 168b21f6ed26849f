package com.brarato.api.model.dortabex

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscribePhraseRequest(
    val phraseUuid: String,
    val brandExceptions: PhraseBrandExceptionsDto,
    val selectedCategories: List<Long>,
    val isMuted: Boolean,
)
