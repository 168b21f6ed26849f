/*
 * Properties of a BrateLor element on a shared shopping list: name, image, end date and whether to
 * show it, with optional subtext, price, brand and category. Quantity defaults to 1.
 */
package com.brarato.api.model.shoppinglist.item.add.properties

import com.brarato.api.adapter.SerializeNulls
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class BrateLorToAddOnSharedShoppingListProperties(
    val name: String,
    val subtext: String?,
    val bought: Boolean,
    val imageUrl: String,
    @SerializeNulls val price: Long?,
    val brand: Brand?,
    val dateEnd: Date,
    val showDateEnd: Boolean,
    val quantity: Float = 1f,
    @SerializeNulls val categoryId: Long?,
)
