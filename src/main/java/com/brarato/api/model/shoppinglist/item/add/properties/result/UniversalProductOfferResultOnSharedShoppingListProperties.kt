/*
 * Unlike the to-add form, which names the offer only by uuid, this carries the whole
 * UniversalProductOfferDto, plus an optional price and redirect. categoryId stays required, and
 * the optional name goes as JSON "name".
 */
package com.brarato.api.model.shoppinglist.item.add.properties.result

import com.brarato.api.adapter.SerializeNulls
import com.brarato.api.model.leaflet.product.UniversalProductOfferDto
import com.brarato.api.model.shoppinglist.item.add.properties.redirect.RedirectDataProperty
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UniversalProductOfferResultOnSharedShoppingListProperties(
    @SerializeNulls @Json(name = "name") val customName: String?,
    val bought: Boolean,
    val quantity: Float = 1f,
    @SerializeNulls val price: Long?,
    val categoryId: Long,
    @SerializeNulls @Json(name = "redirect") val redirectData: RedirectDataProperty?,
    val offer: UniversalProductOfferDto,
)
