/*
 * Holds one required properties object as a DortaBexOffers subtype, read and written through a
 * generated Moshi adapter.
 */
package com.brarato.api.model.dortabex

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DortaBexLeafletPageWithStatusCellType(
    @Json(name = "properties") val properties: WeldeLioLeafletPageWithStatusCellTypeProperties,
) : DortaBexOffers
