/*
 * Groups an offer, a brand with its image, a title and a superscription into one Moshi-mapped
 * value; the brand property is read from JSON key brand.
 */
package com.brarato.api.model.leaflet.product.productdetails

import com.brarato.api.model.leaflet.product.UniversalProductOfferDto
import com.brarato.api.model.search.BrandWithImage
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MineRioDetails(
    @Json(name = "offer") val offer: UniversalProductOfferDto,
    @Json(name = "brand") val brandWithImage: BrandWithImage,
    @Json(name = "title") val title: String,
    @Json(name = "superscription") val superscription: String
)
