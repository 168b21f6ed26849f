/*
 * Converts DeleteMultipleShoppingListItemsRequest to and from a JSON object whose only known key,
 * uuids, holds a string list mapped to the itemsUuids property. Reading skips unknown keys and
 * requires the list to be present and non-null. Writing emits that single key.
 */
package com.brarato.api.model.shoppinglist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiErrors

class DeleteMultipleShoppingListItemsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteMultipleShoppingListItemsRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("uuids")

    /**
     * A parameterized List<String> adapter; itemsUuids is the Kotlin property name, not the JSON
     * key.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "itemsUuids"
    )

    /**
     * 60 = 21 prefix characters + 38 for the type name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("DeleteMultipleShoppingListItemsRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): DeleteMultipleShoppingListItemsRequest {
        var itemsUuids: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    itemsUuids = listOfStringAdapter.fromJson(reader)
                    // Errors name both the property, itemsUuids, and the JSON key, uuids.
                    if (itemsUuids == null) throw MoshiErrors.unexpectedNull(
                        "itemsUuids", "uuids", reader
                    )
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty array passes; only an absent key or a null value fails.
        return DeleteMultipleShoppingListItemsRequest(
            itemsUuids = itemsUuids ?: throw MoshiErrors.missingProperty(
                "itemsUuids", "uuids", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, request: DeleteMultipleShoppingListItemsRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuids")
        listOfStringAdapter.toJson(writer, request.itemsUuids)
        writer.endObject()
    }
}
