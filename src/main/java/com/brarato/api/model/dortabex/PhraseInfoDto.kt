package com.brarato.api.model.dortabex

import com.brarato.api.model.common.LanguageVariantText
import com.squareup.moshi.Json

/** The observed phrase itself: its id, its name per language and its image. */
data class PhraseInfoDto(
    @Json(name = "uuid") val uuid: String,
    @Json(name = "name") val name: LanguageVariantText,
    @Json(name = "imageUrl") val imageUrl: String,
)
