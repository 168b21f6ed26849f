package com.brarato.api.model.leaflet

import com.squareup.moshi.Json

/** Asks the server for several leaflets (with brand and pages) at once. */
data class LeafletBatchRequest(@Json(name = "leafletIds") val leafletIds: List<Long>)
