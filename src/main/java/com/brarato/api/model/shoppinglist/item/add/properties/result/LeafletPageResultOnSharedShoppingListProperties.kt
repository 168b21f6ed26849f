/*
 * Same fields as the to-add leaflet page: leaflet id and page number are required, while name
 * (JSON "name"), price, category and redirect (JSON "redirect") may be null. Quantity defaults to
 * 1.
 */
package com.brarato.api.model.shoppinglist.item.add.properties.result

import com.brarato.api.adapter.SerializeNulls
import com.brarato.api.model.shoppinglist.item.add.properties.redirect.RedirectDataProperty
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LeafletPageResultOnSharedShoppingListProperties(
    val bought: Boolean,
    val leafletId: Long,
    val pageNumber: Long,
    @SerializeNulls @Json(name = "name") val customName: String?,
    @SerializeNulls val price: Long?,
    val quantity: Float = 1f,
    @SerializeNulls val categoryId: Long?,
    @SerializeNulls @Json(name = "redirect") val redirectData: RedirectDataProperty?,
)
