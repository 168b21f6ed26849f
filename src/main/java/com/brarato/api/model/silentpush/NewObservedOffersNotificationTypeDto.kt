/*
 * Silent push payload variant holding a list of NewObservedOffersNotificationProperty, registered
 * as a SilentPushDataTypeDto subtype.
 */
package com.brarato.api.model.silentpush

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewObservedOffersNotificationTypeDto(
    @Json(name = "properties") val properties: List<NewObservedOffersNotificationProperty>,
) : SilentPushDataTypeDto
