/*
 * Holds a brandId, a brandName and a leafletIds list. Moshi converts it through the same-package
 * TelvaVoNotificationPropertyJsonAdapter.
 */
package com.brarato.api.model.silentpush

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TelvaVoNotificationProperty(
    @Json(name = "brandId") val brandId: Long,
    @Json(name = "brandName") val brandName: String,
    @Json(name = "leafletIds") val leafletIds: List<Long>,
)
