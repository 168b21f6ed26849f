/*
 * Same fields as the to-add image product properties: bought flag, name and image, with optional
 * price and category. Quantity defaults to 1.
 */
package com.brarato.api.model.shoppinglist.item.add.properties.result

import com.brarato.api.adapter.SerializeNulls
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageProductResultOnSharedShoppingListProperties(
    val bought: Boolean,
    val name: String,
    val imageUrl: String,
    @SerializeNulls val price: Long?,
    val quantity: Float = 1f,
    @SerializeNulls val categoryId: Long?,
)
