/*
 * Holds a subscription offer id with its end date, which the JSON carries under
 * leafletDatePublishEnd.
 */
package com.brarato.api.model.dortabex

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class SubscriptionOfferIdWithEndDateDto(
    @Json(name = "subscriptionOfferId") val subscriptionOfferId: String,
    @Json(name = "leafletDatePublishEnd") val dateEnd: Date
)
