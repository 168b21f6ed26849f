/*
 * A leaflet's validity window, where either end may be null.
 */
package com.brarato.api.model.leaflet

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class OptionalAvailabilityPeriod(
    val startDate: Date?,
    val endDate: Date?,
)
