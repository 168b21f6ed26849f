/*
 * Reads and writes ImageProductToAddOnSharedShoppingListProperties as a JSON object through Moshi.
 * fromJson collects the six keys in any order, verifies bought, name and imageUrl, and then
 * constructs the result; toJson emits all six keys. Whether quantity appeared decides between the
 * direct constructor and a cached reflective one that fills in quantity's default.
 */
package com.brarato.api.model.shoppinglist.item.add.properties

import com.brarato.api.adapter.SerializeNulls
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiErrors

internal class ImageProductToAddOnSharedShoppingListPropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ImageProductToAddOnSharedShoppingListProperties>() {
    /**
     * selectName maps these keys to 0 through 5 in this order, and both fromJson's when branches
     * and the mask bit for quantity (index 4) depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bought", "name", "imageUrl", "price", "quantity",
        "categoryId"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(),
        "bought"
    )

    /**
     * Used for both name and imageUrl, which must be non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "name"
    )

    private val nullableLongAtSerializeNullsAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType, setOf(SerializeNulls()),
            "price"
        )

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.javaPrimitiveType, emptySet(),
        "quantity"
    )

    @Volatile
    private var constructorRef:
        Constructor<ImageProductToAddOnSharedShoppingListProperties>? =
        null

    override fun toString(): String = "GeneratedJsonAdapter(${"ImageProductToAddOnSharedShoppingListProperties"})"

    override fun fromJson(reader: JsonReader): ImageProductToAddOnSharedShoppingListProperties {
        var bought: Boolean? = null
        var name: String? = null
        var imageUrl: String? = null
        var price: Long? = null
        // Placeholder for the primitive float; whether quantity was actually read is recorded in
        // mask0, not in this value.
        var quantity = 0f
        var categoryId: Long? = null
        // Bit 4 stands for quantity, the fifth constructor parameter, and stays set while quantity
        // is missing.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the options list are consumed and dropped.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null for bought throws unexpectedNull immediately, while a missing
                // bought is reported by missingProperty when the object is built.
                0 -> bought = booleanAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull(
                        "bought", "bought",
                        reader
                    )

                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull(
                        "name", "name",
                        reader
                    )

                2 -> imageUrl = stringAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull(
                        "imageUrl", "imageUrl",
                        reader
                    )

                // price and categoryId accept a JSON null and stay null if the key is absent.
                3 -> price = nullableLongAtSerializeNullsAdapter.fromJson(
                    reader
                )

                4 -> {
                    // Clears bit 4: -1 and 0x10.inv() is 0xffffffef, the value the branch after
                    // the loop compares against.
                    quantity = floatAdapter.fromJson(reader)
                        ?: throw MoshiErrors.unexpectedNull(
                            "quantity", "quantity",
                            reader
                        )
                    // This property has a constant default value which is optimized for, no need to materialize
                    // it.
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> categoryId = nullableLongAtSerializeNullsAdapter.fromJson(
                    reader
                )
            }
        }
        reader.endObject()
        // True only if quantity was present, so no default is needed and the constructor is called
        // with all six values.
        if (mask0 == 0xffffffef.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return ImageProductToAddOnSharedShoppingListProperties(
                bought = bought ?: throw MoshiErrors.missingProperty("bought", "bought",
                    reader),
                name = name ?: throw MoshiErrors.missingProperty("name", "name", reader),
                imageUrl = imageUrl ?: throw MoshiErrors.missingProperty("imageUrl",
                    "imageUrl", reader),
                price = price,
                quantity = quantity,
                categoryId = categoryId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ImageProductToAddOnSharedShoppingListProperties> =
                this.constructorRef
                    ?: ImageProductToAddOnSharedShoppingListProperties::class.java.getDeclaredConstructor(
                        Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                        Long::class.javaObjectType, Float::class.javaPrimitiveType,
                        Long::class.javaObjectType, Integer.TYPE, MoshiErrors.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Passes mask0 with bit 4 set, which makes the constructor ignore the 0f argument and
            // use quantity's declared default.
            return localConstructor.newInstance(
                bought ?: throw MoshiErrors.missingProperty("bought", "bought", reader),
                name ?: throw MoshiErrors.missingProperty("name", "name", reader),
                imageUrl ?: throw MoshiErrors.missingProperty("imageUrl", "imageUrl", reader),
                price,
                quantity,
                categoryId,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ImageProductToAddOnSharedShoppingListProperties?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key name is written, in options order, and each nullable value is passed to its
        // adapter even when null.
        writer.beginObject()
        writer.name("bought")
        booleanAdapter.toJson(writer, value_.bought)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("price")
        nullableLongAtSerializeNullsAdapter.toJson(writer, value_.price)
        writer.name("quantity")
        floatAdapter.toJson(writer, value_.quantity)
        writer.name("categoryId")
        nullableLongAtSerializeNullsAdapter.toJson(writer, value_.categoryId)
        writer.endObject()
    }
}
