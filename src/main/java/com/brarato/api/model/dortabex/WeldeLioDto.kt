/*
 * Holds one entry's data: its phrase, the brand exceptions, the selected category ids and a muted
 * flag, each read from and written to the JSON key of the same name.
 */
package com.brarato.api.model.dortabex

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeldeLioDto(
    @Json(name = "phrase")
    val phrase: PhraseInfoDto,
    @Json(name = "brandExceptions")
    val brandExceptions: PhraseBrandExceptionsDto,
    @Json(name = "selectedCategories")
    val selectedCategories: List<Long>,
    @Json(name = "isMuted")
    val isMuted: Boolean,
)
