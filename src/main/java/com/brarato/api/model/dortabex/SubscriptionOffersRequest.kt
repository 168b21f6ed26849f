/*
 * Request body that lists subscription offer ids under the JSON key subscriptionOfferIds.
 */
package com.brarato.api.model.dortabex

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionOffersRequest(@Json(name = "subscriptionOfferIds") val subscriptionOfferIds: List<String>)
