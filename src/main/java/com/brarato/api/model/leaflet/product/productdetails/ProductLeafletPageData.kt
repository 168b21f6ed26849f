package com.brarato.api.model.leaflet.product.productdetails

import com.brarato.api.model.leaflet.product.Area
import com.brarato.api.model.leaflet.product.AvailabilityPeriod
import com.squareup.moshi.JsonClass

/** One occurrence of a product on a leaflet page, with its image; price is optional. */
@JsonClass(generateAdapter = true)
data class ProductLeafletPageData(
    val productOccurrenceId: String,
    val productOccurrence: ProductOccurrenceDetails,
    val leaflet: ProductLeafletPageInfo,
    val availabilityPeriod: AvailabilityPeriod,
    val brand: ProductLeafletPageBrand,
    val price: Long?,
    val area: Area,
    val image: String,
)
