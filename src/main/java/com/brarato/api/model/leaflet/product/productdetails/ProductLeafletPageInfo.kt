/*
 * Which leaflet (JSON "id") and which page of it a product occurs on.
 */
package com.brarato.api.model.leaflet.product.productdetails

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductLeafletPageInfo(
    @Json(name = "id") val leafletId: Long,
    val pageNumber: Long,
)
