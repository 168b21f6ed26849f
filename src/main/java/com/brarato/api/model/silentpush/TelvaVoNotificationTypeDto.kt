/*
 * Silent push payload variant holding a list of TelvaVoNotificationProperty, registered under
 * NEW_LEAFLETS_NOTIFICATION_TYPE.
 */
package com.brarato.api.model.silentpush

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TelvaVoNotificationTypeDto(
    @Json(name = "properties") val properties: List<TelvaVoNotificationProperty>,
) : SilentPushDataTypeDto
