/*
 * Holds a leaflet together with its brand, pages, availability period and earlier ids, read from
 * and written to JSON under keys equal to the property names.
 */
package com.brarato.api.model.leaflet

import com.brarato.api.model.common.Image
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is non-nullable, so reading requires all eleven keys to be present and non-null.
 */
@JsonClass(generateAdapter = true)
@SuppressWarnings("ktlint")
data class LeafletWithBrandAndPages(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val name: String,
    @Json(name = "thumbnail") val thumbnail: Image,
    @Json(name = "availabilityPeriod") val availabilityPeriod: OptionalAvailabilityPeriod,
    @Json(name = "hasClickUrl") val hasClickUrl: Boolean,
    @Json(name = "brand") val brand: Brand,
    @Json(name = "pages") val pages: List<LeafletPage>,
    @Json(name = "hasAlcohol") val hasAlcohol: Boolean,
    @Json(name = "lastPage") val lastPage: LastPage,
    @Json(name = "previousIds") val previousIds: List<Long>,
    @Json(name = "hidden") val hidden: Boolean
)
