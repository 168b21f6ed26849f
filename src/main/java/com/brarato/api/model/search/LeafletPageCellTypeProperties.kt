/*
 * Holds one leaflet page's display data, with only subtitle nullable.
 */
package com.brarato.api.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key brandLogo fills the property brandImageUrl, so the Kotlin name differs from the
 * wire name.
 */
@JsonClass(generateAdapter = true)
data class LeafletPageCellTypeProperties(
    @Json(name = "title") val title: String,
    @Json(name = "subtitle") val subtitle: String?,
    @Json(name = "thumbnail") val thumbnail: String,
    @Json(name = "brandLogo") val brandImageUrl: String,
    @Json(name = "leafletId") val leafletId: Long,
    @Json(name = "pageNumber") val pageNumber: Int,
    @Json(name = "link") val link: String,
    @Json(name = "hasAlcohol") val hasAlcohol: Boolean
)
