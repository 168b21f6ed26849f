/*
 * A location record with coordinates, city name and postcode; all three are required, and none may
 * be null.
 */
package com.brarato.api.model.location

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ContentLocationDetailsApiModel(
  @Json(name = "geo") public val geo: LatLngApiModel,
  @Json(name = "cityName") public val cityName: String,
  @Json(name = "postCode") public val postCode: String,
)
