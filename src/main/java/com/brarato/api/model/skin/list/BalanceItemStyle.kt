/*
 * Background and tint colours of the balance item, both HexColor Ints.
 */
package com.brarato.api.model.skin.list

import com.brarato.api.model.color.HexColor
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BalanceItemStyle(
    @HexColor val bgColor: Int,
    @HexColor val tintColor: Int,
)
