package com.brarato.api.model.leaflet

import com.brarato.api.model.common.Image
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LeafletPage(
    @Json(name = "type") val pageType: Int,
    @Json(name = "resource") val resource: Image,
    @Json(name = "properties") val properties: PageProperties
)
