/*
 * Request body carrying the identifiers of items to delete, sent under the JSON key uuids.
 */
package com.brarato.api.model.shoppinglist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteMultipleShoppingListItemsRequest(@Json(name = "uuids") val itemsUuids: List<String>)
