package com.brarato.featureflags.remoteconfig

import com.squareup.moshi.Json

/**
 * notification_new_leaflets_silent_push: the H:mm window and the polling settings.
 */
data class NotificationTelvaVoConfig(
    @Json(name = "start_time") val startTime: String,
    @Json(name = "end_time") val endTime: String,
    @Json(name = "max_start_time_delay_in_minutes") val maxStartTimeDelayInMinutes: Long,
    @Json(name = "polling_frequency_in_minutes") val pollingFrequencyInMinutes: Long,
    @Json(name = "silent_mode_in_days") val silentModeInDays: Long,
)
