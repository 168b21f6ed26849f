/*
 * Colours of the main list: even and odd cell colours as HexColor Ints, plus nested styles for
 * shop items, balance, headers and suggestion lines, each read from a JSON key shorter or
 * different from its property name.
 */
package com.brarato.api.model.skin.list

import com.brarato.api.model.color.HexColor
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MainList(
    @HexColor val evenCellColor: Int,
    @HexColor val oddCellColor: Int,
    @Json(name = "shopItem") val shopItemStyle: ShopItemStyle,
    @Json(name = "balance") val balanceItemStyle: BalanceItemStyle,
    @Json(name = "header") val headerStyle: HeaderStyle,
    @Json(name = "suggestionVerticalLineColor") val suggestionStyle: SuggestionVerticalLineColor,
)
