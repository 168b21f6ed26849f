/*
 * Holds the coupon strings from the JSON "coupons" field, parsed by a generated adapter.
 */
package com.brarato.dortavia.challenge.api.model.challenge

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChallengeCouponsDto(@Json(name = "coupons") val coupons: List<String>)
