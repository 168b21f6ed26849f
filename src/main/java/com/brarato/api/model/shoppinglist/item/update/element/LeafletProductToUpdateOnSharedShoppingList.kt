/*
 * Moshi-codegen JSON model with a nullable name plus bought flag, price, quantity and category id;
 * name, price and categoryId are tagged SerializeNulls.
 */
package com.brarato.api.model.shoppinglist.item.update.element

import com.brarato.api.adapter.SerializeNulls
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LeafletProductToUpdateOnSharedShoppingList(
    @SerializeNulls val name: String?,
    val bought: Boolean,
    @SerializeNulls val price: Long?,
    val quantity: Float?,
    @SerializeNulls val categoryId: Long?,
)
