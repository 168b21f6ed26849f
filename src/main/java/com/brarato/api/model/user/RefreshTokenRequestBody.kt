/*
 * A single-field body that carries a refresh token under the key "refreshToken".
 */
package com.brarato.api.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshTokenRequestBody(
    @Json(name = "refreshToken")
    val refreshToken: String
)
