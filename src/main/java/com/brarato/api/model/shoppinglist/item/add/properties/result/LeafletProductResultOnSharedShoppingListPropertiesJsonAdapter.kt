/*
 * Converts LeafletProductResultOnSharedShoppingListProperties to and from JSON with Moshi, using
 * one delegate adapter for each value type. fromJson reads the object's keys in any order into
 * local variables and ignores unknown keys. It then builds the result by one of two routes. If
 * "quantity" was present, it calls the primary constructor directly. Otherwise it calls Kotlin's
 * synthetic defaults constructor through reflection, and that constructor is looked up once and
 * cached. toJson writes all nine keys in a fixed order, and the JSON key "redirect" maps to the
 * redirectData property in both directions.
 */
package com.brarato.api.model.shoppinglist.item.add.properties.result

import com.brarato.api.adapter.SerializeNulls
import com.brarato.api.model.shoppinglist.ProductMarkCenter
import com.brarato.api.model.shoppinglist.item.add.properties.redirect.RedirectDataProperty
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiErrors

class LeafletProductResultOnSharedShoppingListPropertiesJsonAdapter(moshi: Moshi) :
    JsonAdapter<LeafletProductResultOnSharedShoppingListProperties>() {
    @Volatile
    private var constructorRef: Constructor<LeafletProductResultOnSharedShoppingListProperties>? = null

    /**
     * selectName returns the position of a key in this list, so the order here must match the
     * numbered branches in fromJson, where "bought" is 0 and "redirect" is 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bought",
        "leafletId",
        "pageNumber",
        "name",
        "price",
        "quantity",
        "center",
        "categoryId",
        "redirect",
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "bought",
    )
    /**
     * Reads and writes both leafletId and pageNumber.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "leafletId",
    )
    private val nullableStringAtSerializeNullsAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        setOf(
            SerializeNulls(),
        ),
        "name",
    )
    /**
     * Uses the boxed Long type so that JSON null can be read as a Kotlin null. It serves both
     * price and categoryId.
     */
    private val nullableLongAtSerializeNullsAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        setOf(SerializeNulls()),
        "price",
    )
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.java,
        emptySet(),
        "quantity",
    )
    private val productMarkCenterAdapter: JsonAdapter<ProductMarkCenter> = moshi.adapter(
        ProductMarkCenter::class.java,
        emptySet(),
        "center",
    )
    /**
     * The name "redirectData" is passed only as the property name for Moshi's lookup, while the
     * JSON key that is read and written is "redirect".
     */
    private val nullableRedirectDataPropertyAtSerializeNullsAdapter:
        JsonAdapter<RedirectDataProperty?> = moshi.adapter(
            RedirectDataProperty::class.java,
            setOf(SerializeNulls()),
            "redirectData",
        )

    /**
     * The capacity 72 is the exact output length: 21 characters for "GeneratedJsonAdapter(", plus
     * 50 for the class name, plus 1 for ")".
     */
    override fun toString(): String = buildString(72) {
        append("GeneratedJsonAdapter(").append("LeafletProductResultOnSharedShoppingListProperties")
            .append(')')
    }

    /**
     * A key that is present with a null value fails with unexpectedNull for bought, leafletId,
     * pageNumber, quantity and center. When one of those keys is absent, the failure is
     * missingProperty, except for quantity, which falls back to its default. If a key appears
     * twice, the last value wins.
     */
    override fun fromJson(reader: JsonReader): LeafletProductResultOnSharedShoppingListProperties {
        var bought: Boolean? = null
        var leafletId: Long? = null
        var pageNumber: Long? = null
        var name: String? = null
        var price: Long? = null
        // The 0f is only a placeholder. When quantity is absent, its mask bit stays set, and the
        // constructor then uses its declared default instead of this value.
        var quantity = 0f
        var productMarkCenter: ProductMarkCenter? = null
        var categoryId: Long? = null
        var redirectData: RedirectDataProperty? = null
        // Starts with all bits set, as -1 is 0xFFFFFFFF. Each defaulted parameter that is read
        // clears its own bit.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume a key it fails to match, so the name has to be
                    // skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    bought = booleanAdapter.fromJson(reader)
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

                // The name, price, categoryId and redirect values may be null or absent, and
                // either way they stay null.
                3 -> name = nullableStringAtSerializeNullsAdapter.fromJson(reader)
                4 -> price = nullableLongAtSerializeNullsAdapter.fromJson(reader)
                5 -> {
                    quantity = floatAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                        "quantity",
                        "quantity",
                        reader,
                    )
                    // quantity has a default value; clear its bit in the defaults mask
                    mask = mask and (1 shl 5).inv()
                }

                6 -> productMarkCenter = productMarkCenterAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("center", "center", reader)

                7 -> categoryId = nullableLongAtSerializeNullsAdapter.fromJson(reader)
                8 -> redirectData = nullableRedirectDataPropertyAtSerializeNullsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // (1 shl 5).inv() equals -33. The mask holds that value only after quantity was read,
        // since -1 and ~32 is -33, so every value is at hand and no reflection is needed.
        if (mask == (1 shl 5).inv()) {
            return LeafletProductResultOnSharedShoppingListProperties(
                bought = bought ?: throw MoshiErrors.missingProperty("bought", "bought", reader),
                leafletId = leafletId ?: throw MoshiErrors.missingProperty("leafletId", "leafletId", reader),
                pageNumber = pageNumber ?: throw MoshiErrors.missingProperty("pageNumber", "pageNumber", reader),
                name = name,
                price = price,
                quantity = quantity,
                center = productMarkCenter ?: throw MoshiErrors.missingProperty("center", "center", reader),
                categoryId = categoryId,
                redirectData = redirectData,
            )
        }
        // A defaulted value is missing: invoke the synthetic defaults constructor reflectively
        val localConstructor = this.constructorRef
            ?: LeafletProductResultOnSharedShoppingListProperties::class.java.getDeclaredConstructor(
                Boolean::class.java,
                Long::class.java,
                Long::class.java,
                String::class.java,
                Long::class.javaObjectType,
                Float::class.java,
                ProductMarkCenter::class.java,
                Long::class.javaObjectType,
                RedirectDataProperty::class.java,
                Int::class.java,
                MoshiErrors.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The final two arguments are the defaults mask and the constructor-marker slot, which is
        // always passed as null. When quantity was absent, the mask is still -1, so bit 5 tells
        // the constructor to use its default.
        return localConstructor.newInstance(
            bought ?: throw MoshiErrors.missingProperty("bought", "bought", reader),
            leafletId ?: throw MoshiErrors.missingProperty("leafletId", "leafletId", reader),
            pageNumber ?: throw MoshiErrors.missingProperty("pageNumber", "pageNumber", reader),
            name,
            price,
            quantity,
            productMarkCenter ?: throw MoshiErrors.missingProperty("center", "center", reader),
            categoryId,
            redirectData,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: LeafletProductResultOnSharedShoppingListProperties?,
    ) {
        // A null value is rejected instead of being written as JSON null, so callers that need to
        // write null must wrap the adapter in nullSafe().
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
        writer.name("name")
        nullableStringAtSerializeNullsAdapter.toJson(writer, value.name)
        writer.name("price")
        nullableLongAtSerializeNullsAdapter.toJson(writer, value.price)
        writer.name("quantity")
        floatAdapter.toJson(writer, value.quantity)
        writer.name("center")
        productMarkCenterAdapter.toJson(writer, value.center)
        writer.name("categoryId")
        nullableLongAtSerializeNullsAdapter.toJson(writer, value.categoryId)
        // Writes the redirectData property under the key "redirect", which is the same key
        // fromJson reads.
        writer.name("redirect")
        nullableRedirectDataPropertyAtSerializeNullsAdapter.toJson(writer, value.redirectData)
        writer.endObject()
    }
}
