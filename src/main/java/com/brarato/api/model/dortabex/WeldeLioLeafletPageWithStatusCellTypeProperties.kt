/*
 * Carries the display data for a cell type, showing a page of a leaflet with a status: its texts,
 * thumbnail, link, leaflet id and page number, brand, availability period, subscription offer id
 * and alcohol flag. None of the properties is nullable.
 */
package com.brarato.api.model.dortabex

import com.brarato.api.model.leaflet.product.AvailabilityPeriod
import com.brarato.api.model.search.BrandWithImage
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeldeLioLeafletPageWithStatusCellTypeProperties(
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
    @Json(name = "subscriptionOfferId")
    val subscriptionOfferId: String,
    @Json(name = "hasAlcohol")
    val hasAlcohol: Boolean,
)
