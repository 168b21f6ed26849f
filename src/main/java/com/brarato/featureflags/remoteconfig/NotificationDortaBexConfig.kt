package com.brarato.featureflags.remoteconfig

import com.squareup.moshi.Json

/**
 * notif_observed_phrases_config: the H:mm window for observed phrase notifications.
 */
data class NotificationDortaBexConfig(
    @Json(name = "start_time") val startTime: String,
    @Json(name = "end_time") val endTime: String,
)
