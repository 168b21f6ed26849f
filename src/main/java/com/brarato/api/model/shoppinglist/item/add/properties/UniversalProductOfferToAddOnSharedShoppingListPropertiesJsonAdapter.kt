/*
 * Converts UniversalProductOfferToAddOnSharedShoppingListProperties to and from JSON with Moshi.
 * The JSON keys "uuid" and "name" map to the properties offerUuid and customName. fromJson gathers
 * the values and requires offerUuid, bought and categoryId to be present and non-null. It builds
 * the object through the plain constructor when quantity was given, and otherwise through a cached
 * reflective constructor that applies quantity's default. toJson writes the same five keys in
 * fixed order. Here categoryId is a required primitive long, not a nullable one.
 */
package com.brarato.api.model.shoppinglist.item.add.properties

import com.squareup.moshi.internal.Util as MoshiErrors
import com.brarato.api.adapter.SerializeNulls
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class UniversalProductOfferToAddOnSharedShoppingListPropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UniversalProductOfferToAddOnSharedShoppingListProperties>() {
    @Volatile
    private var constructorRef: Constructor<UniversalProductOfferToAddOnSharedShoppingListProperties>? = null

    /**
     * Indices 0 to 4 from this list drive the when in fromJson. Property names differ for "uuid"
     * (offerUuid) and "name" (customName).
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "name",
        "bought",
        "quantity",
        "categoryId",
    )

    /**
     * Reads and writes offerUuid. A null from it is rejected in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "offerUuid")

    /**
     * Used only for customName, which may be null or absent.
     */
    private val nullableStringAtSerializeNullsAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        setOf(SerializeNulls()),
        "customName"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "bought")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "quantity")

    /**
     * categoryId is required and primitive in this model, so it uses a plain Long adapter.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "categoryId")

    override fun toString(): String = "GeneratedJsonAdapter(UniversalProductOfferToAddOnSharedShoppingListProperties)"

    override fun fromJson(reader: JsonReader): UniversalProductOfferToAddOnSharedShoppingListProperties {
        var offerUuid: String? = null
        var customName: String? = null
        var bought: Boolean? = null
        var quantity: Float = 0.0f
        var categoryId: Long? = null
        // Bit mask of defaulted constructor parameters; a cleared bit means the value was read.
        var quantity1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped. The last occurrence of a repeated key wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Errors report both names: the property offerUuid and the JSON key uuid.
                    offerUuid = stringAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("offerUuid", "uuid", reader)
                }

                1 -> {
                    customName = nullableStringAtSerializeNullsAdapter.fromJson(reader)
                }

                2 -> {
                    bought = booleanAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("bought", "bought", reader)
                }

                3 -> {
                    quantity = floatAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("quantity", "quantity", reader)
                    // Clears bit 3 (value 8), turning -1 into 0xfffffff7.
                    quantity1 = quantity1 and 0xfffffff7.toInt()
                }

                4 -> {
                    categoryId = longAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("categoryId", "categoryId", reader)
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffff7 only if quantity was read. Example: a body with uuid, bought,
        // quantity and categoryId but no name takes this branch with customName null.
        return if (quantity1 == 0xfffffff7.toInt()) {
            // The required values are checked before construction, and the named arguments below
            // make their order irrelevant.
            val cInt = offerUuid ?: throw MoshiErrors.missingProperty("offerUuid", "uuid", reader)
            val cBool = bought ?: throw MoshiErrors.missingProperty("bought", "bought", reader)
            val cLong = (categoryId ?: throw MoshiErrors.missingProperty("categoryId", "categoryId", reader))
            UniversalProductOfferToAddOnSharedShoppingListProperties(
                categoryId = cLong,
                offerUuid = cInt,
                customName = customName,
                quantity = quantity,
                bought = cBool
            )
        } else {
            // The parameter order must follow the model's constructor: offerUuid, customName,
            // bought, quantity, categoryId. After them come the Int mask and the marker class.
            val localConstructor: Constructor<UniversalProductOfferToAddOnSharedShoppingListProperties> =
                this.constructorRef
                    ?: UniversalProductOfferToAddOnSharedShoppingListProperties::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        Float::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        MoshiErrors.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Reached only when quantity was absent. The mask still has bit 3 set, so quantity
            // takes its declared default.
            localConstructor.newInstance(
                offerUuid ?: throw MoshiErrors.missingProperty("offerUuid", "uuid", reader),
                customName,
                bought ?: throw MoshiErrors.missingProperty("bought", "bought", reader),
                quantity,
                categoryId ?: throw MoshiErrors.missingProperty("categoryId", "categoryId", reader),
                quantity1,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        properties: UniversalProductOfferToAddOnSharedShoppingListProperties?
    ) {
        // nullSafe() must wrap this adapter for null values to be written.
        if (properties == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, properties.offerUuid)
        writer.name("name")
        nullableStringAtSerializeNullsAdapter.toJson(writer, properties.customName)
        writer.name("bought")
        booleanAdapter.toJson(writer, properties.bought)
        writer.name("quantity")
        floatAdapter.toJson(writer, properties.quantity)
        writer.name("categoryId")
        longAdapter.toJson(writer, properties.categoryId)
        writer.endObject()
    }
}
