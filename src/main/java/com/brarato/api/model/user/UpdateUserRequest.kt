/*
 * Every field is nullable and defaults to null, so any subset may be set. Note that "name" maps to
 * username and "adBlockDetected" maps to adblockDetected.
 */
package com.brarato.api.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateUserRequest(
    @Json(name = "name") val username: String? = null,
    @Json(name = "pushId") val pushId: String? = null,
    @Json(name = "clevertapId") val clevertapId: String? = null,
    @Json(name = "adUserUuid") val adUserUuid: String? = null,
    @Json(name = "adBlockDetected") val adblockDetected: Int? = null,
    @Json(name = "cmpConsent") val cmpConsent: String? = null,
    @Json(name = "aaid") val aaid: String? = null
)
