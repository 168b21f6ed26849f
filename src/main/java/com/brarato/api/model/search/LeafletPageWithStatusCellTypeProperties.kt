/*
 * This holds the data for a leaflet page cell with status, and each field maps to a JSON key of
 * the same name except brandImage, which reads the brand key. All nine fields are non-null, and
 * brand and availabilityPeriod hold nested objects.
 */
package com.brarato.api.model.search

import com.brarato.api.model.leaflet.product.AvailabilityPeriod
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LeafletPageWithStatusCellTypeProperties(
    @Json(name = "title")
    val title: String,
    @Json(name = "superscription")
    val superscription: String,
    @Json(name = "thumbnail")
    val thumbnail: String,
    @Json(name = "leafletId")
    val leafletId: Long,
    @Json(name = "pageNumber")
    val pageNumber: Int,
    @Json(name = "link")
    val link: String,
    @Json(name = "brand")
    val brandImage: BrandWithImage,
    @Json(name = "availabilityPeriod")
    val availabilityPeriod: AvailabilityPeriod,
    @Json(name = "hasAlcohol")
    val hasAlcohol: Boolean
)
