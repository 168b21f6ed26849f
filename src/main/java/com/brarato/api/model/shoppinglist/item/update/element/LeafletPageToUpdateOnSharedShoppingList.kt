/*
 * Moshi-codegen JSON model of an item's edits; customName is written under the JSON key "name",
 * and it, price and categoryId are tagged SerializeNulls while quantity is not.
 */
package com.brarato.api.model.shoppinglist.item.update.element

import com.brarato.api.adapter.SerializeNulls
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LeafletPageToUpdateOnSharedShoppingList(
    @SerializeNulls @Json(name = "name") val customName: String?,
    @SerializeNulls val price: Long?,
    val quantity: Float?,
    val bought: Boolean,
    @SerializeNulls val categoryId: Long?,
)
