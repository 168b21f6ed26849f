/*
 * The nearest content location plus a list of further ones; both keys are required, and next may
 * be empty.
 */
package com.brarato.api.model.location

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class NearestContentLocationsDetailsApiModel(
  @Json(name = "nearest") public val nearest: ContentLocationDetailsApiModel,
  @Json(name = "next") public val next: List<ContentLocationDetailsApiModel>,
)
