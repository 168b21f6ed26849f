package com.brarato.api.model.leaflet

import com.squareup.moshi.Json

/** The tracking addresses of a leaflet, called when it is entered and when it is read to the end. */
data class TrackingPixels(
    @Json(name = "onEnter") val onEnter: List<String>,
    @Json(name = "onReadFull") val onReadFull: List<String>
)
