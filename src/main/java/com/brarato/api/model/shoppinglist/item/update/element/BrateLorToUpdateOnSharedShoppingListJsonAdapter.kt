/*
 * Converts BrateLorToUpdateOnSharedShoppingList to and from a JSON object with the keys bought,
 * price, quantity and categoryId. fromJson skips unknown keys and requires bought to be present
 * and non-null. The other three properties stay null when their key is absent or holds null. The
 * object is built with its primary constructor, with no mask or reflection. toJson writes all four
 * keys every time.
 */
package com.brarato.api.model.shoppinglist.item.update.element

import com.squareup.moshi.internal.Util as MoshiErrors
import com.brarato.api.adapter.SerializeNulls
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BrateLorToUpdateOnSharedShoppingListJsonAdapter(moshi: Moshi) :
    JsonAdapter<BrateLorToUpdateOnSharedShoppingList>() {
    /**
     * The index of each name is the branch number used in fromJson's when, so the two must be kept
     * in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bought", "price", "quantity", "categoryId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(), "bought"
    )

    private val nullableLongAtSerializeNullsAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            setOf(SerializeNulls()), "price"
        )

    /**
     * Unlike price and categoryId, quantity is resolved without the SerializeNulls qualifier.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(
        Float::class.javaObjectType,
        emptySet(), "quantity"
    )

    override fun toString(): String = buildString(70) {
        append("GeneratedJsonAdapter(").append("BrateLorToUpdateOnSharedShoppingList").append(')')
    }
    override fun fromJson(reader: JsonReader): BrateLorToUpdateOnSharedShoppingList {
        var bought: Boolean? = null
        var price: Long? = null
        var quantity: Float? = null
        var categoryId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    bought = booleanAdapter.fromJson(reader)
                    if (bought == null) {
                        throw MoshiErrors.unexpectedNull("bought", "bought", reader)
                    }
                }

                1 -> price = nullableLongAtSerializeNullsAdapter.fromJson(reader)
                2 -> quantity = nullableFloatAdapter.fromJson(reader)
                // categoryId is read and written with the same adapter as price, since both are
                // nullable Long values with the SerializeNulls qualifier.
                3 -> categoryId = nullableLongAtSerializeNullsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // bought is checked only after the whole object is read, so an absent key surfaces as
        // missingProperty here rather than unexpectedNull.
        return BrateLorToUpdateOnSharedShoppingList(
            bought = bought ?: throw MoshiErrors.missingProperty("bought", "bought", reader),
            price = price,
            quantity = quantity,
            categoryId = categoryId
        )
    }
    override fun toJson(writer: JsonWriter, list: BrateLorToUpdateOnSharedShoppingList?) {
        if (list == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nullable properties are passed to their adapters even when null, so the key is always
        // emitted.
        writer.beginObject()
        writer.name("bought")
        booleanAdapter.toJson(writer, list.bought)
        writer.name("price")
        nullableLongAtSerializeNullsAdapter.toJson(writer, list.price)
        writer.name("quantity")
        nullableFloatAdapter.toJson(writer, list.quantity)
        writer.name("categoryId")
        nullableLongAtSerializeNullsAdapter.toJson(writer, list.categoryId)
        writer.endObject()
    }
}
