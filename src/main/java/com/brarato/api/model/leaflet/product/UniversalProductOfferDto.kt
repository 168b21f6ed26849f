package com.brarato.api.model.leaflet.product

import com.brarato.api.model.leaflet.product.productdetails.ProductLeafletPageBrand
import com.brarato.api.model.leaflet.product.productdetails.ProductLeafletPageInfo
import com.brarato.api.model.leaflet.product.productdetails.ProductOccurrenceDetails
import com.squareup.moshi.Json

/**
 * An offer of a product on a leaflet page, as the server serves it: the offer's uuid, the product
 * it is an occurrence of, its name, its leaflet page and place on it, its shop, price and period.
 * Only name and price may be null.
 */
data class UniversalProductOfferDto(
    @Json(name = "uuid") val uuid: String,
    @Json(name = "product") val product: ProductOccurrenceDetails,
    @Json(name = "name") val name: String? = null,
    @Json(name = "leaflet") val leaflet: ProductLeafletPageInfo,
    @Json(name = "availabilityPeriod") val availabilityPeriod: AvailabilityPeriod,
    @Json(name = "brand") val brand: ProductLeafletPageBrand,
    @Json(name = "price") val price: Long?,
    @Json(name = "area") val area: Area,
    @Json(name = "image") val image: String,
)
