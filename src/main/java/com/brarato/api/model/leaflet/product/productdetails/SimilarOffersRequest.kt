/*
 * Request body of brand ids; the property favouriteBrandIds is serialized under the key
 * favoriteBrandIds.
 */
package com.brarato.api.model.leaflet.product.productdetails

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SimilarOffersRequest(
  @Json(name = "favoriteBrandIds") public val favouriteBrandIds: Collection<Long>,
)
