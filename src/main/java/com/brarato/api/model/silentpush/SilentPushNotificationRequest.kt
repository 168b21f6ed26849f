/*
 * Maps a JSON object holding a list of type entries and a list of favourite brand ids as longs.
 */
package com.brarato.api.model.silentpush

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SilentPushNotificationRequest(
    @Json(name = "types") val types: List<SilentPushRequestTypeModel>,
    @Json(name = "favouritesBrandIds") val favouritesBrandIds: List<Long>
)
