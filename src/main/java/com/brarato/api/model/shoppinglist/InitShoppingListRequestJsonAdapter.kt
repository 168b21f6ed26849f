/*
 * Converts InitShoppingListRequest to and from a JSON object with the keys name, iconType and
 * items, where iconType maps to the listType property. Reading matches keys against an option
 * table and routes each value to a String, Int or element-list adapter built once from Moshi. All
 * three fields must be present and non-null, and unknown keys are skipped. Writing emits the three
 * keys in the same order.
 */
package com.brarato.api.model.shoppinglist

import com.brarato.api.model.shoppinglist.item.add.element.ElementToAddOnSharedShoppingList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiErrors

class InitShoppingListRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<InitShoppingListRequest>() {
    /**
     * Indices 0, 1 and 2 in fromJson stand for name, iconType and items, in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "iconType", "items")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "name"
    )

    /**
     * Reads the JSON iconType value into the listType property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java, emptySet(), "listType"
    )

    /**
     * Each element is converted by whatever adapter Moshi supplies for
     * ElementToAddOnSharedShoppingList.
     */
    private val listOfElementToAddOnSharedShoppingListAdapter:
        JsonAdapter<List<ElementToAddOnSharedShoppingList>> =
        moshi.adapter<List<ElementToAddOnSharedShoppingList>>(
            Types.newParameterizedType(
                List::class.java, ElementToAddOnSharedShoppingList::class.java
            ),
            emptySet(),
            "items"
        )

    /**
     * 45 = 21 prefix characters + 23 for the type name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("InitShoppingListRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): InitShoppingListRequest {
        var name: String? = null
        var listType: Int? = null
        var items: List<ElementToAddOnSharedShoppingList>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) throw MoshiErrors.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                }

                1 -> {
                    listType = intAdapter.fromJson(reader)
                    // Errors report the property as listType and the JSON name as iconType.
                    if (listType == null) throw MoshiErrors.unexpectedNull(
                        "listType", "iconType", reader
                    )
                }

                2 -> {
                    items = listOfElementToAddOnSharedShoppingListAdapter.fromJson(reader)
                    if (items == null) throw MoshiErrors.unexpectedNull(
                        "items", "items", reader
                    )
                }

                -1 -> {
                    // selectName does not consume an unmatched name, so the name and then its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing fields are checked in name, listType, items order, and the first absent one
        // throws. A body lacking both iconType and items therefore reports only listType.
        return InitShoppingListRequest(
            name = name ?: throw MoshiErrors.missingProperty(
                "name",
                "name",
                reader
            ),
            listType = listType ?: throw MoshiErrors.missingProperty(
                "listType", "iconType", reader
            ),
            items = items ?: throw MoshiErrors.missingProperty(
                "items",
                "items",
                reader
            )
        )
    }

    /**
     * A null value is refused here, so callers needing null output must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, request: InitShoppingListRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, request.name)
        writer.name("iconType")
        intAdapter.toJson(writer, request.listType)
        writer.name("items")
        listOfElementToAddOnSharedShoppingListAdapter.toJson(writer, request.items)
        writer.endObject()
    }
}
