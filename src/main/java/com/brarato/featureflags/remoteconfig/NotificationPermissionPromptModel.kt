/*
 * Moshi maps the JSON keys onto differently named properties: description fills message,
 * acceptButtonText fills primaryLabel and declineButtonText fills secondaryLabel.
 */
package com.brarato.featureflags.remoteconfig

import com.squareup.moshi.Json

/**
 * One language's notification permission prompt, as in the notif_perm_model_* remote config JSON.
 */
data class NotificationPermissionPromptModel(
    @Json(name = "title") val title: String,
    @Json(name = "description") val message: String,
    @Json(name = "acceptButtonText") val primaryLabel: String,
    @Json(name = "declineButtonText") val secondaryLabel: String,
    @Json(name = "image") val image: Image,
) {
    data class Image(
        @Json(name = "url") val url: String,
        @Json(name = "width") val width: Int,
        @Json(name = "height") val height: Int,
    )
}
