package com.brarato.api.model.leaflet.product.productdetails

import com.brarato.api.model.leaflet.product.Area
import com.brarato.api.model.leaflet.product.AvailabilityPeriod
import com.squareup.moshi.JsonClass

/** A leaflet page a product occurs on, with the occurrence's place and price; price is optional. */
@JsonClass(generateAdapter = true)
data class ProductLeafletPage(
    val uuid: String,
    val leaflet: ProductLeafletPageInfo,
    val brand: ProductLeafletPageBrand,
    val price: Long?,
    val area: Area,
    val availabilityPeriod: AvailabilityPeriod,
)
