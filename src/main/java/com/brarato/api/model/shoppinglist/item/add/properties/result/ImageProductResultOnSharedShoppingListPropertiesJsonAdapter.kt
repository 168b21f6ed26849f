/*
 * Reads and writes ImageProductResultOnSharedShoppingListProperties as a JSON object with six
 * keys. fromJson maps each key to its index in options, collects the values into locals and uses a
 * bit mask to track whether "quantity" was present. A missing bought, name or imageUrl raises
 * missingProperty after the object closes. When quantity was read, the regular constructor is
 * used; otherwise a cached reflective constructor lets quantity fall back to its declared default.
 * toJson emits the keys in the same order as options.
 */
package com.brarato.api.model.shoppinglist.item.add.properties.result

import com.brarato.api.adapter.SerializeNulls
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiErrors

class ImageProductResultOnSharedShoppingListPropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ImageProductResultOnSharedShoppingListProperties>() {
    /**
     * The indices follow this order and must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bought", "name", "imageUrl",
        "price", "quantity", "categoryId")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "bought")

    /**
     * Serves both name and imageUrl.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Shared by price and categoryId.
     */
    private val nullableLongAtSerializeNullsAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, setOf(SerializeNulls()), "price")

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.java, emptySet(), "quantity")

    /**
     * Filled on the first read without "quantity" and reused afterwards. A concurrent first read
     * may look it up twice, which yields the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ImageProductResultOnSharedShoppingListProperties>? =
        null

    override fun toString(): String =
        "GeneratedJsonAdapter(${"ImageProductResultOnSharedShoppingListProperties"})"

    override fun fromJson(reader: JsonReader): ImageProductResultOnSharedShoppingListProperties {
        var bought: Boolean? = null
        var name: String? = null
        var imageUrl: String? = null
        var price: Long? = null
        // Placeholder value, only used as the real quantity when the mask shows the key was read.
        var quantity: Float = 0f
        var categoryId: Long? = null
        // A cleared bit marks a defaulted parameter (quantity) as read from the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a required field fails here, while an absent key is caught
                    // after the loop.
                    bought = booleanAdapter.fromJson(reader) ?:
                        throw MoshiErrors.unexpectedNull("bought", "bought",
                            reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?:
                    throw MoshiErrors.unexpectedNull("name", "name",
                        reader)
                }
                2 -> {
                    imageUrl = stringAdapter.fromJson(reader) ?:
                            throw MoshiErrors.unexpectedNull("imageUrl", "imageUrl",
                                reader)
                }
                3 -> {
                    price = nullableLongAtSerializeNullsAdapter.fromJson(reader)
                }
                4 -> {
                    quantity = floatAdapter.fromJson(reader) ?:
                            throw MoshiErrors.unexpectedNull("quantity", "quantity",
                                reader)
                    // quantity is the fifth constructor parameter (index 4), so bit 4 (0x10) is
                    // cleared: -1 and 0xffffffef leaves 0xffffffef.
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> categoryId = nullableLongAtSerializeNullsAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps unknown nested objects or arrays from being
                    // read as names.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the quantity branch changes mask, so this test is true exactly when quantity
        // appeared. Otherwise mask stays -1, with every bit set.
        if (mask == 0xffffffef.toInt()) {
            return ImageProductResultOnSharedShoppingListProperties(
                bought = bought ?: throw MoshiErrors.missingProperty("bought", "bought", reader),
                name = name ?: throw MoshiErrors.missingProperty("name", "name", reader),
                imageUrl = imageUrl ?: throw MoshiErrors.missingProperty("imageUrl", "imageUrl", reader),
                price = price,
                quantity = quantity,
                categoryId = categoryId
            )
        }
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The parameter types follow the constructor order, then come the int mask and the
            // DefaultConstructorMarker class of the default-argument constructor.
            localConstructor =
                ImageProductResultOnSharedShoppingListProperties::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                Long::class.javaObjectType, Float::class.java,Long::class.javaObjectType, Int::class.javaPrimitiveType,
                MoshiErrors.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        }
        // The mask is passed unchanged, so the still-set bit 4 tells the constructor to compute
        // quantity's default and ignore the 0f placeholder.
        return localConstructor.newInstance(
            bought ?: throw MoshiErrors.missingProperty("bought", "bought", reader),
            name ?: throw MoshiErrors.missingProperty("name", "name", reader),
            imageUrl ?: throw MoshiErrors.missingProperty("imageUrl", "imageUrl", reader),
            price,
            quantity,
            categoryId,
            mask,
            /* DefaultConstructorMarker= */null
        )
    }

    /**
     * Writes every property, null ones included, through the same adapters used for reading, so
     * the output keys mirror options.
     */
    override fun toJson(writer: JsonWriter, value: ImageProductResultOnSharedShoppingListProperties?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bought")
        booleanAdapter.toJson(writer, value.bought)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("price")
        nullableLongAtSerializeNullsAdapter.toJson(writer, value.price)
        writer.name("quantity")
        floatAdapter.toJson(writer, value.quantity)
        writer.name("categoryId")
        nullableLongAtSerializeNullsAdapter.toJson(writer, value.categoryId)
        writer.endObject()
    }
}
