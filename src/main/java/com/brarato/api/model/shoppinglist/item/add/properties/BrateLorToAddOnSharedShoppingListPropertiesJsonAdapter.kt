/*
 * Converts BrateLorToAddOnSharedShoppingListProperties to and from a JSON object with Moshi.
 * fromJson reads keys in any order into local nullable holders, using per-type adapters obtained
 * once in the constructor, then checks the required fields and builds the object. toJson writes
 * all ten fields back in a fixed order with the same adapters. A bit mask records whether quantity
 * was present: if it was, the primary constructor is called directly; otherwise a constructor that
 * fills in the class's default is looked up by reflection and cached in constructorRef.
 */
package com.brarato.api.model.shoppinglist.item.add.properties

import com.brarato.api.adapter.SerializeNulls
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.util.Date
import com.squareup.moshi.internal.Util as MoshiErrors

internal class BrateLorToAddOnSharedShoppingListPropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BrateLorToAddOnSharedShoppingListProperties>() {
    /**
     * The position of each key here is the index selectName returns in fromJson, so reordering
     * this list means renumbering the when branches; for example, "quantity" is index 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name", "subtext", "bought", "imageUrl", "price", "brand", "dateEnd",
        "showDateEnd", "quantity", "categoryId"
    )

    /**
     * Shared by name and imageUrl; its non-null type is why fromJson rejects a JSON null for
     * either key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "name"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "subtext")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(),
        "bought"
    )

    /**
     * Looked up with the SerializeNulls qualifier and shared by price and categoryId, both of
     * which may stay null after reading.
     */
    private val nullableLongAtSerializeNullsAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType, setOf(SerializeNulls()),
            "price"
        )

    private val nullableBrandAdapter: JsonAdapter<Brand?> =
        moshi.adapter(Brand::class.java, emptySet(), "brand")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(
        Date::class.java, emptySet(),
        "dateEnd"
    )

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.javaPrimitiveType, emptySet(),
        "quantity"
    )

    @Volatile
    private var constructorRef:
        Constructor<BrateLorToAddOnSharedShoppingListProperties>? =
        null

    override fun toString(): String = "GeneratedJsonAdapter(${"BrateLorToAddOnSharedShoppingListProperties"})"

    override fun fromJson(reader: JsonReader): BrateLorToAddOnSharedShoppingListProperties {
        // Every holder starts null, so after the loop a null required field means its key never
        // appeared.
        var name: String? = null
        var subtext: String? = null
        var bought: Boolean? = null
        var imageUrl: String? = null
        var price: Long? = null
        var brand: Brand? = null
        var dateEnd: Date? = null
        var showDateEnd: Boolean? = null
        // A primitive float can't be checked for null afterwards, so its presence is tracked in
        // mask0 instead; this 0f is only a placeholder when the mask says to ignore it.
        var quantity = 0f
        var categoryId: Long? = null
        // All bits set means every defaultable parameter still wants its default; bit 8 matches
        // quantity's position as the ninth constructor parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra JSON fields are
                    // ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }

                // A required field: an explicit JSON null fails here with unexpectedNull, while an
                // absent key fails later with missingProperty. If a key repeats, the last value
                // wins.
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull(
                        "name", "name",
                        reader
                    )

                // Nullable: a JSON null simply leaves subtext null.
                1 -> subtext = nullableStringAdapter.fromJson(reader)
                2 -> bought = booleanAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull(
                        "bought", "bought",
                        reader
                    )

                3 -> imageUrl = stringAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull(
                        "imageUrl", "imageUrl",
                        reader
                    )

                4 -> price = nullableLongAtSerializeNullsAdapter.fromJson(
                    reader
                )
                5 -> brand = nullableBrandAdapter.fromJson(reader)
                6 -> dateEnd = dateAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull(
                        "dateEnd", "dateEnd",
                        reader
                    )

                7 -> showDateEnd = booleanAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull(
                        "showDateEnd", "showDateEnd",
                        reader
                    )

                8 -> {
                    // Reading quantity clears bit 8: -1 and 0x100.inv() gives 0xfffffeff, the
                    // value tested after the loop.
                    quantity = floatAdapter.fromJson(reader)
                        ?: throw MoshiErrors.unexpectedNull(
                            "quantity", "quantity",
                            reader
                        )
                    // This property has a constant default value which is optimized for, no need to materialize
                    // it.
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> categoryId = nullableLongAtSerializeNullsAdapter.fromJson(
                    reader
                )
            }
        }
        reader.endObject()
        // True only when quantity was read, so the ten-argument constructor receives every value
        // directly; if quantity was absent, the mask is still -1 and the else branch runs.
        if (mask0 == 0xfffffeff.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return BrateLorToAddOnSharedShoppingListProperties(
                name = name ?: throw MoshiErrors.missingProperty("name", "name", reader),
                subtext = subtext,
                bought = bought ?: throw MoshiErrors.missingProperty("bought", "bought",
                    reader),
                imageUrl = imageUrl ?: throw MoshiErrors.missingProperty("imageUrl",
                    "imageUrl", reader),
                price = price,
                brand = brand,
                dateEnd = dateEnd ?: throw MoshiErrors.missingProperty("dateEnd", "dateEnd",
                    reader),
                showDateEnd = showDateEnd ?: throw MoshiErrors.missingProperty("showDateEnd",
                    "showDateEnd", reader),
                quantity = quantity,
                categoryId = categoryId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<BrateLorToAddOnSharedShoppingListProperties> =
                this.constructorRef
                    ?: BrateLorToAddOnSharedShoppingListProperties::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                        String::class.java, Long::class.javaObjectType, Brand::class.java,
                        Date::class.java, Boolean::class.javaPrimitiveType,
                        Float::class.javaPrimitiveType, Long::class.javaObjectType, Integer.TYPE,
                        MoshiErrors.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The required fields are checked again here, and mask0 with bit 8 still set tells the
            // constructor to replace the passed 0f with the class's own default for quantity.
            return localConstructor.newInstance(
                name ?: throw MoshiErrors.missingProperty("name", "name", reader),
                subtext,
                bought ?: throw MoshiErrors.missingProperty("bought", "bought", reader),
                imageUrl ?: throw MoshiErrors.missingProperty("imageUrl", "imageUrl", reader),
                price,
                brand,
                dateEnd ?: throw MoshiErrors.missingProperty("dateEnd", "dateEnd", reader),
                showDateEnd ?: throw MoshiErrors.missingProperty("showDateEnd", "showDateEnd",
                    reader),
                quantity,
                categoryId,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: BrateLorToAddOnSharedShoppingListProperties?
    ) {
        // A null value can't be written as an object; the message points callers to nullSafe(),
        // which deals with nulls before this adapter is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All ten key names are written every time, in the same order as the options list, and
        // nullable fields are handed to their adapters even when null.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("subtext")
        nullableStringAdapter.toJson(writer, value_.subtext)
        writer.name("bought")
        booleanAdapter.toJson(writer, value_.bought)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("price")
        nullableLongAtSerializeNullsAdapter.toJson(writer, value_.price)
        writer.name("brand")
        nullableBrandAdapter.toJson(writer, value_.brand)
        writer.name("dateEnd")
        dateAdapter.toJson(writer, value_.dateEnd)
        writer.name("showDateEnd")
        booleanAdapter.toJson(writer, value_.showDateEnd)
        writer.name("quantity")
        floatAdapter.toJson(writer, value_.quantity)
        writer.name("categoryId")
        nullableLongAtSerializeNullsAdapter.toJson(writer, value_.categoryId)
        writer.endObject()
    }
}
