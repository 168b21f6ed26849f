package com.brarato.api.model.shoppinglist

import com.brarato.api.adapter.SerializeNulls
import com.squareup.moshi.Json

/**
 * A shopping list on the server: the keys of ShoppingListDetailedInfo, its items as the add requests its
 * members sent (the tree lacks ShoppingListDetailedInfo's item type). editHash changes with every change of the list.
 */
class ShoppingListInfo(
    @Json(name = "uuid") val uuid: String,
    @Json(name = "name") val name: String,
    @Json(name = "iconType") val iconType: Int,
    @Json(name = "editHash") val lastVersionHash: String,
    @Json(name = "subscribersEditHash") val subscribersLastVersionHash: String,
    @Json(name = "items") val items: List<com.brarato.brarato2.model.shoppinglist.request.ShoppingListElementAddRequest> = emptyList(),
)

/** A list's name and icon as sent to create or change it (InitShoppingListRequest without its items). */
data class ShoppingListInfoRequest(
    @Json(name = "name") val name: String,
    @Json(name = "iconType") val listType: Int,
)

/** A member of a list on the server: the user who made it (the owner) or one who joined it by its link. */
class ShoppingListMember(
    @Json(name = "id") val id: Long,
    @Json(name = "uuid") val uuid: String,
    @Json(name = "name") val name: String?,
    @Json(name = "owner") val owner: Boolean,
)

/** One saved change of a list's element (a row of shopping_list_action_to_sync) as sent to the server. */
data class ShoppingListActionToSync(
    @SerializeNulls val productSyncId: String?,
    val productLocalId: Long,
    val productType: Int,
    val operationType: Int,
    @SerializeNulls val productStateProperties: String?,
)
