/*
 * Converts LeafletPageToAddOnSharedShoppingListProperties to and from a JSON object with eight
 * keys. The JSON keys name and redirect map to the properties customName and redirectData.
 * fromJson gathers values in any key order, requires bought, leafletId and pageNumber, and allows
 * null for the other keys except quantity. It then calls either the plain constructor or a
 * reflective default-arguments constructor, cached in constructorRef, when quantity is missing.
 * toJson writes the same eight keys in a fixed order.
 */
package com.brarato.api.model.shoppinglist.item.add.properties

import com.brarato.api.adapter.SerializeNulls
import com.brarato.api.model.shoppinglist.item.add.properties.redirect.RedirectDataProperty
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiErrors

class LeafletPageToAddOnSharedShoppingListPropertiesJsonAdapter(moshi: Moshi) : JsonAdapter<LeafletPageToAddOnSharedShoppingListProperties>() {
    /**
     * The index of each key here is the case number used in fromJson's when, so case 3 reads the
     * JSON key name into customName and case 7 reads redirect into redirectData.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bought", "leafletId", "pageNumber", "name", "price", "quantity", "categoryId", "redirect")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "bought")

    /**
     * leafletId and pageNumber share this adapter.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "leafletId")

    /**
     * Only customName uses this adapter, and it accepts JSON null.
     */
    private val nullableStringAtSerializeNullsAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(SerializeNulls()), "customName")

    /**
     * price and categoryId share this nullable adapter.
     */
    private val nullableLongAtSerializeNullsAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, setOf(SerializeNulls()), "price")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "quantity")

    /**
     * The redirect object is read and written through whatever adapter Moshi provides for
     * RedirectDataProperty with the SerializeNulls qualifier.
     */
    private val nullableRedirectDataPropertyAtSerializeNullsAdapter: JsonAdapter<RedirectDataProperty?> = moshi.adapter(RedirectDataProperty::class.java, setOf(SerializeNulls()), "redirectData")

    @Volatile
    private var constructorRef: Constructor<LeafletPageToAddOnSharedShoppingListProperties>? = null

    override fun toString(): String = buildString(68) {
        append("GeneratedJsonAdapter(").append("LeafletPageToAddOnSharedShoppingListProperties").append(')')
    }

    override fun fromJson(reader: JsonReader): LeafletPageToAddOnSharedShoppingListProperties {
        var bought: Boolean? = null
        var leafletId: Long? = null
        var pageNumber: Long? = null
        var customName: String? = null
        var price: Long? = null
        // 0.0f keeps the primitive float argument of newInstance non-null when quantity is absent.
        var quantity: Float? = 0.0f
        var categoryId: Long? = null
        var redirectData: RedirectDataProperty? = null
        // Bit 5 (value 32) matches quantity's position among the constructor parameters; a set bit
        // tells the default-arguments constructor to use the declared default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped without error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    bought = booleanAdapter.fromJson(reader)
                    // A JSON null for a required key throws here, before the remaining keys are
                    // read.
                    if (bought == null) {
                        throw MoshiErrors.unexpectedNull("bought", "bought", reader)
                    }
                }
                1 -> {
                    leafletId = longAdapter.fromJson(reader)
                    if (leafletId == null) {
                        throw MoshiErrors.unexpectedNull("leafletId", "leafletId", reader)
                    }
                }
                2 -> {
                    pageNumber = longAdapter.fromJson(reader)
                    if (pageNumber == null) {
                        throw MoshiErrors.unexpectedNull("pageNumber", "pageNumber", reader)
                    }
                }
                // customName, price, categoryId and redirectData stay null when their keys are
                // absent, because none of them goes through the mask.
                3 -> customName = nullableStringAtSerializeNullsAdapter.fromJson(reader)
                4 -> price = nullableLongAtSerializeNullsAdapter.fromJson(reader)
                5 -> {
                    quantity = floatAdapter.fromJson(reader)
                    if (quantity == null) {
                        throw MoshiErrors.unexpectedNull("quantity", "quantity", reader)
                    }
                    // -1 and -33 leaves -33, clearing only bit 5; a repeated quantity key
                    // overwrites the value and leaves the mask unchanged.
                    mask0 = mask0 and -33
                }
                6 -> categoryId = nullableLongAtSerializeNullsAdapter.fromJson(reader)
                7 -> redirectData = nullableRedirectDataPropertyAtSerializeNullsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The mask equals -33 only when quantity was read, so the direct call can pass it
        // unwrapped.
        if (mask0 == -33) {
            return LeafletPageToAddOnSharedShoppingListProperties(
                    bought = bought ?: throw MoshiErrors.missingProperty("bought", "bought", reader),
                    leafletId = leafletId ?: throw MoshiErrors.missingProperty("leafletId", "leafletId", reader),
                    pageNumber = pageNumber ?: throw MoshiErrors.missingProperty("pageNumber", "pageNumber", reader),
                    customName = customName,
                    price = price,
                    quantity = quantity!!,
                    categoryId = categoryId,
                    redirectData = redirectData
            )
        } else {
            // The parameter types must match the default-arguments constructor exactly: the eight
            // properties in declaration order, then the Int mask and the marker, which is passed
            // as null.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<LeafletPageToAddOnSharedShoppingListProperties> =
                    this.constructorRef ?: LeafletPageToAddOnSharedShoppingListProperties::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java, Long::class.javaObjectType, Float::class.javaPrimitiveType, Long::class.javaObjectType, RedirectDataProperty::class.java, Int::class.javaPrimitiveType, MoshiErrors.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // With mask0 still -1, for example JSON holding only bought, leafletId and pageNumber,
            // the constructor takes quantity's default and the other nullable fields as null.
            return localConstructor.newInstance(bought ?: throw MoshiErrors.missingProperty("bought", "bought", reader), leafletId ?: throw MoshiErrors.missingProperty("leafletId", "leafletId", reader), pageNumber ?: throw MoshiErrors.missingProperty("pageNumber", "pageNumber", reader), customName, price, quantity, categoryId, redirectData, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: LeafletPageToAddOnSharedShoppingListProperties?) {
        // Null values fail with a NullPointerException and are never written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bought")
        booleanAdapter.toJson(writer, value.bought)
        writer.name("leafletId")
        longAdapter.toJson(writer, value.leafletId)
        writer.name("pageNumber")
        longAdapter.toJson(writer, value.pageNumber)
        // customName is written under the key name, the same key fromJson reads it from.
        writer.name("name")
        nullableStringAtSerializeNullsAdapter.toJson(writer, value.customName)
        writer.name("price")
        nullableLongAtSerializeNullsAdapter.toJson(writer, value.price)
        writer.name("quantity")
        floatAdapter.toJson(writer, value.quantity)
        writer.name("categoryId")
        nullableLongAtSerializeNullsAdapter.toJson(writer, value.categoryId)
        // redirectData goes out under the key redirect, so written output reads back into the same
        // properties.
        writer.name("redirect")
        nullableRedirectDataPropertyAtSerializeNullsAdapter.toJson(writer, value.redirectData)
        writer.endObject()
    }
}
