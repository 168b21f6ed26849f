/*
 * Read-only detail of a shopping list parsed from JSON: its uuid, name, icon type, its own and its
 * subscribers' edit hashes under renamed properties, and its items.
 */
package com.brarato.api.model.shoppinglist

import com.brarato.api.model.shoppinglist.item.add.ShoppingListElementAddResult
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ShoppingListDetailedInfo(
    @Json(name = "uuid") val uuid: String,
    @Json(name = "name") val name: String,
    @Json(name = "iconType") val iconType: Int,
    @Json(name = "editHash") val lastVersionHash: String,
    @Json(name = "subscribersEditHash") val subscribersLastVersionHash: String,
    @Json(name = "items") val items: List<ShoppingListElementAddResult>
)
