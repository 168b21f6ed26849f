/*
 * Holds a phraseUuid string and a list of SubscriptionOfferIdWithEndDateDto entries. With
 * generateAdapter set, Moshi reads and writes it through the same-package
 * NewObservedOffersNotificationPropertyJsonAdapter.
 */
package com.brarato.api.model.silentpush

import com.brarato.api.model.dortabex.SubscriptionOfferIdWithEndDateDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewObservedOffersNotificationProperty(
    @Json(name = "phraseUuid") val phraseUuid: String,
    @Json(name = "subscriptionOffers") val subscriptionOffers: List<SubscriptionOfferIdWithEndDateDto>,
)
