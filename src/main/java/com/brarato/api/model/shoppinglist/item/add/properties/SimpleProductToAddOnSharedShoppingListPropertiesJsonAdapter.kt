/*
 * Converts SimpleProductToAddOnSharedShoppingListProperties to and from JSON with Moshi, using
 * four delegate adapters built from the given Moshi instance. fromJson collects the five keys in
 * any order. It rejects JSON nulls for bought, name and quantity, then picks between the plain
 * constructor and a cached reflective one. The choice depends on whether quantity appeared,
 * because only quantity's default is tracked. toJson writes the five keys in a fixed order using
 * the same delegates.
 */
package com.brarato.api.model.shoppinglist.item.add.properties

import com.squareup.moshi.internal.Util as MoshiErrors
import com.brarato.api.adapter.SerializeNulls
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class SimpleProductToAddOnSharedShoppingListPropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SimpleProductToAddOnSharedShoppingListProperties>() {
    @Volatile
    private var constructorRef: Constructor<SimpleProductToAddOnSharedShoppingListProperties>? = null

    /**
     * The list order defines the indices 0 to 4 that the when in fromJson switches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bought",
        "name",
        "price",
        "quantity",
        "categoryId",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "bought")

    /**
     * Unlike in the leaflet adapter, name here is a required non-null String, with no
     * SerializeNulls qualifier.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Shared by price and categoryId, which accept null both when reading and when writing.
     */
    private val nullableLongAtSerializeNullsAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        setOf(SerializeNulls()),
        "price"
    )

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "quantity")

    override fun toString(): String = "GeneratedJsonAdapter(SimpleProductToAddOnSharedShoppingListProperties)"

    override fun fromJson(reader: JsonReader): SimpleProductToAddOnSharedShoppingListProperties {
        var bought: Boolean? = null
        var name: String? = null
        var price: Long? = null
        // A placeholder only. If quantity is missing, its mask bit stays set, so the constructor
        // ignores this 0.0f.
        var quantity: Float = 0.0f
        var categoryId: Long? = null
        // Bit mask of defaulted constructor parameters; a cleared bit means the value was read.
        var quantity1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    bought = booleanAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("bought", "bought", reader)
                }

                1 -> {
                    // An explicit JSON null for name throws here. An absent name throws
                    // missingProperty when the object is built.
                    name = stringAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("name", "name", reader)
                }

                2 -> {
                    price = nullableLongAtSerializeNullsAdapter.fromJson(reader)
                }

                3 -> {
                    quantity = floatAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("quantity", "quantity", reader)
                    // 0xfffffff7 is -1 with bit 3 (value 8) cleared.
                    quantity1 = quantity1 and 0xfffffff7.toInt()
                }

                4 -> {
                    categoryId = nullableLongAtSerializeNullsAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Example: a body with "bought", "name" and "quantity" clears bit 3, so the mask equals
        // 0xfffffff7 and the direct constructor runs. Without "quantity" the mask stays -1 and the
        // else branch runs.
        return if (quantity1 == 0xfffffff7.toInt()) {
            SimpleProductToAddOnSharedShoppingListProperties(
                bought = bought ?: throw MoshiErrors.missingProperty("bought", "bought", reader),
                name = name ?: throw MoshiErrors.missingProperty("name", "name", reader),
                price = price,
                quantity = quantity,
                categoryId = categoryId
            )
        } else {
            // The parameter types must match the model's constructor in order, followed by the Int
            // mask and the marker class.
            val localConstructor: Constructor<SimpleProductToAddOnSharedShoppingListProperties> =
                this.constructorRef
                    ?: SimpleProductToAddOnSharedShoppingListProperties::class.java.getDeclaredConstructor(
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        Long::class.javaObjectType,
                        Float::class.javaPrimitiveType,
                        Long::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        MoshiErrors.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The mask is passed with bit 3 set, so quantity takes its Kotlin default. The final
            // null fills the marker parameter.
            localConstructor.newInstance(
                bought ?: throw MoshiErrors.missingProperty("bought", "bought", reader),
                name ?: throw MoshiErrors.missingProperty("name", "name", reader),
                price,
                quantity,
                categoryId,
                quantity1,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        properties: SimpleProductToAddOnSharedShoppingListProperties?
    ) {
        // Writing null isn't supported directly. nullSafe() adds that.
        if (properties == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bought")
        booleanAdapter.toJson(writer, properties.bought)
        writer.name("name")
        stringAdapter.toJson(writer, properties.name)
        writer.name("price")
        nullableLongAtSerializeNullsAdapter.toJson(writer, properties.price)
        writer.name("quantity")
        floatAdapter.toJson(writer, properties.quantity)
        writer.name("categoryId")
        nullableLongAtSerializeNullsAdapter.toJson(writer, properties.categoryId)
        writer.endObject()
    }
}
