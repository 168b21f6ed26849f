/*
 * Pairs a required phrase UUID string with a required list of SubscriptionOfferIdWithEndDateDto
 * entries, read and written by a generated Moshi adapter.
 */
package com.brarato.api.model.dortabex

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhraseCurrentResultsDto(
    @Json(name = "phraseUuid") val phraseUuid: String,
    @Json(name = "subscriptionOffers") val subscriptionOffers: List<SubscriptionOfferIdWithEndDateDto>,
)
