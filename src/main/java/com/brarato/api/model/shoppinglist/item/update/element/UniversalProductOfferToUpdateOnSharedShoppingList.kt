/*
 * Moshi-codegen JSON model with no price; customName goes out under the key "name" and is tagged
 * SerializeNulls, while categoryId is a required non-null Long.
 */
package com.brarato.api.model.shoppinglist.item.update.element

import com.brarato.api.adapter.SerializeNulls
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UniversalProductOfferToUpdateOnSharedShoppingList(
    @SerializeNulls @Json(name = "name") val customName: String?,
    val bought: Boolean,
    val quantity: Float?,
    val categoryId: Long,
)
