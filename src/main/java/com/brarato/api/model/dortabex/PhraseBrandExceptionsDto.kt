/*
 * Holds two required lists of Long IDs, excluded and included, which are serialized by a generated
 * Moshi adapter.
 */
package com.brarato.api.model.dortabex

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhraseBrandExceptionsDto(
    @Json(name = "excluded") val excluded: List<Long>,
    @Json(name = "included") val included: List<Long>,
)
