/*
 * Refers to an offer by its uuid (JSON "uuid") instead of carrying it. categoryId is required
 * here, and the optional name goes as JSON "name".
 */
package com.brarato.api.model.shoppinglist.item.add.properties

import com.brarato.api.adapter.SerializeNulls
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UniversalProductOfferToAddOnSharedShoppingListProperties(
    @Json(name = "uuid") val offerUuid: String,
    @SerializeNulls @Json(name = "name") val customName: String?,
    val bought: Boolean,
    val quantity: Float = 1f,
    val categoryId: Long,
)
