/*
 * Holds one cell's offer data: a universal product offer, its brand with image, display texts, a
 * link, a subscription offer id and an alcohol flag. Through @Json, brandImage maps to the JSON
 * key "brand", so renaming the property in Kotlin leaves the JSON unchanged.
 */
package com.brarato.api.model.dortabex

import com.brarato.api.model.leaflet.product.UniversalProductOfferDto
import com.brarato.api.model.search.BrandWithImage
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeldeLioUniversalProductOfferCellTypeProperties(
    @Json(name = "offer") val offer: UniversalProductOfferDto,
    @Json(name = "brand") val brandImage: BrandWithImage,
    @Json(name = "title") val title: String,
    @Json(name = "superscription") val superscription: String,
    @Json(name = "link") val link: String,
    @Json(name = "subscriptionOfferId") val subscriptionOfferId: String,
    @Json(name = "hasAlcohol") val hasAlcohol: Boolean
)
