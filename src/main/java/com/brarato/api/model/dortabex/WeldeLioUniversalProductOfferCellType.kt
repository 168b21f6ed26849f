/*
 * Wraps the offer cell's properties under the single JSON key "properties" as one kind of
 * DortaBexOffers.
 */
package com.brarato.api.model.dortabex

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeldeLioUniversalProductOfferCellType(
    @Json(name = "properties") val properties: WeldeLioUniversalProductOfferCellTypeProperties
) : DortaBexOffers
