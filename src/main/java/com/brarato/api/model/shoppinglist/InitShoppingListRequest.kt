/*
 * Request body that creates a shopping list from a name, an integer list type sent as iconType,
 * and its initial items.
 */
package com.brarato.api.model.shoppinglist

import com.brarato.api.model.shoppinglist.item.add.element.ElementToAddOnSharedShoppingList
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InitShoppingListRequest(
    @Json(name = "name") val name: String,
    @Json(name = "iconType") val listType: Int,
    @Json(name = "items") val items: List<ElementToAddOnSharedShoppingList>

)
