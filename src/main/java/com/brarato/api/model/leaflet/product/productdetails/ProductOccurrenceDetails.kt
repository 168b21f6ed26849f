/*
 * Pairs a product id, read from JSON key uuid, with a volume string; both are required.
 */
package com.brarato.api.model.leaflet.product.productdetails

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductOccurrenceDetails(@Json(name = "uuid") val globalProductId: String, @Json(name = "volume") val volume: String)
