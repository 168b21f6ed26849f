package com.brarato.api.model.dortabex

import com.brarato.api.model.common.LanguageVariantText
import com.squareup.moshi.Json

/** A phrase the server proposes for observing (e.g. for an offer): its id, name per language and categories. */
data class ProposedPhraseDto(
    @Json(name = "uuid") val uuid: String,
    @Json(name = "name") val name: LanguageVariantText,
    @Json(name = "categoryIds") val categoryIds: List<Long>,
)
