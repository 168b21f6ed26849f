/*
 * Reads and writes BrateLorResultOnSharedShoppingListProperties as a flat JSON object with ten
 * keys. fromJson looks up each key's index in options, stores the values in nullable locals and
 * uses a bit mask to record whether "quantity" was seen. Once the object ends, missing required
 * fields raise missingProperty. If quantity was read, the ordinary constructor is called;
 * otherwise a cached reflective constructor lets quantity take its declared default. toJson writes
 * all ten keys in the same order as options.
 */
package com.brarato.api.model.shoppinglist.item.add.properties.result

import com.brarato.api.adapter.SerializeNulls
import com.brarato.api.model.shoppinglist.item.add.properties.Brand
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.util.Date
import com.squareup.moshi.internal.Util as MoshiErrors

class BrateLorResultOnSharedShoppingListPropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BrateLorResultOnSharedShoppingListProperties>() {
    /**
     * selectName returns the index of a name in this list, so the order must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "subtext", "bought",
        "imageUrl", "price", "brand", "dateEnd", "showDateEnd", "quantity", "categoryId")

    /**
     * Also reused for imageUrl, which is likewise a non-null string.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "subtext")

    /**
     * Used for both bought and showDateEnd.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "bought")

    /**
     * price and categoryId share this nullable Long adapter.
     */
    private val nullableLongAtSerializeNullsAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, setOf(SerializeNulls()), "price")

    private val nullableBrandAdapter: JsonAdapter<Brand?> =
        moshi.adapter(Brand::class.java, emptySet(), "brand")

    private val dateAdapter: JsonAdapter<Date> =
        moshi.adapter(Date::class.java, emptySet(), "dateEnd")

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.java, emptySet(), "quantity")

    /**
     * Looked up lazily, on the first fromJson call that lacks "quantity". Volatile so other
     * threads see the stored reference; a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BrateLorResultOnSharedShoppingListProperties>? =
        null

    override fun toString(): String =
        "GeneratedJsonAdapter(${"BrateLorResultOnSharedShoppingListProperties"})"

    override fun fromJson(reader: JsonReader): BrateLorResultOnSharedShoppingListProperties {
        var name: String? = null
        var subtext: String? = null
        var bought: Boolean? = null
        var imageUrl: String? = null
        var price: Long? = null
        var brand: Brand? = null
        var dateEnd: Date? = null
        var showDateEnd: Boolean? = null
        // Starts at 0f only to satisfy the non-null type. When quantity is absent, this value is
        // still passed, but the mask makes the constructor use its default instead.
        var quantity: Float = 0f
        var categoryId: Long? = null
        // A cleared bit marks a defaulted parameter (quantity) as read from the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader) ?:
                        throw MoshiErrors.unexpectedNull("name", "name",
                            reader)
                }
                1 -> {
                    subtext = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    bought = booleanAdapter.fromJson(reader) ?:
                        throw MoshiErrors.unexpectedNull("bought", "bought",
                            reader)
                }
                3 -> {
                    imageUrl = stringAdapter.fromJson(reader) ?:
                        throw MoshiErrors.unexpectedNull("imageUrl", "imageUrl",
                            reader)
                }
                4 -> {
                    price = nullableLongAtSerializeNullsAdapter.fromJson(reader)
                }
                5 -> {
                    brand = nullableBrandAdapter.fromJson(reader)
                }
                6 -> {
                    dateEnd = dateAdapter.fromJson(reader) ?:
                        throw MoshiErrors.unexpectedNull("dateEnd", "dateEnd",
                            reader)
                }
                7 -> {
                    showDateEnd = booleanAdapter.fromJson(reader) ?:
                        throw MoshiErrors.unexpectedNull("showDateEnd", "showDateEnd",
                            reader)
                }
                8 -> {
                    quantity = floatAdapter.fromJson(reader) ?:
                        throw MoshiErrors.unexpectedNull("quantity", "quantity",
                            reader)
                    // quantity is the ninth constructor parameter (index 8), so bit 8 (0x100) is
                    // cleared: -1 and 0xfffffeff gives 0xfffffeff, the value tested after the
                    // loop.
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> categoryId = nullableLongAtSerializeNullsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the quantity branch touches mask, so it equals 0xfffffeff exactly when quantity was
        // present. With every argument known, the plain constructor can be used.
        if (mask == 0xfffffeff.toInt()) {
            return BrateLorResultOnSharedShoppingListProperties(
                name = name ?: throw MoshiErrors.missingProperty("name", "name", reader),
                subtext = subtext,
                bought = bought ?: throw MoshiErrors.missingProperty("bought", "bought", reader),
                imageUrl = imageUrl ?: throw MoshiErrors.missingProperty("imageUrl", "imageUrl", reader),
                price = price,
                brand = brand,
                dateEnd = dateEnd ?: throw MoshiErrors.missingProperty("dateEnd", "dateEnd", reader),
                showDateEnd = showDateEnd ?: throw MoshiErrors.missingProperty("showDateEnd", "showDateEnd", reader),
                quantity = quantity,
                categoryId = categoryId
            )
        }
        // The default-argument constructor takes every parameter, then an int mask and a
        // DefaultConstructorMarker. A set bit in the mask (here bit 8, when quantity was missing)
        // makes it compute that parameter's default.
        var localConstructor = constructorRef
        if (localConstructor == null) {
            localConstructor =
                BrateLorResultOnSharedShoppingListProperties::class.java.getDeclaredConstructor(
                String::class.java, String::class.java,
                Boolean::class.javaPrimitiveType!!, String::class.java, Long::class.javaObjectType,
                Brand::class.java, Date::class.java, Boolean::class.javaPrimitiveType!!,
                Float::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType,
                MoshiErrors.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        }
        // The required fields are still checked here, so a missing name, bought, imageUrl, dateEnd
        // or showDateEnd throws before any instance is built. Null is passed for the marker
        // argument.
        return localConstructor.newInstance(
            name ?: throw MoshiErrors.missingProperty("name", "name", reader),
            subtext,
            bought ?: throw MoshiErrors.missingProperty("bought", "bought", reader),
            imageUrl ?: throw MoshiErrors.missingProperty("imageUrl", "imageUrl", reader),
            price,
            brand,
            dateEnd ?: throw MoshiErrors.missingProperty("dateEnd", "dateEnd", reader),
            showDateEnd ?: throw MoshiErrors.missingProperty("showDateEnd", "showDateEnd", reader),
            quantity,
            categoryId,
            mask,
            /* DefaultConstructorMarker= */null
        )
    }

    /**
     * Keys are written in the same order as options. subtext, price, brand and categoryId are
     * handed to their nullable adapters even when they hold null.
     */
    override fun toJson(writer: JsonWriter, value: BrateLorResultOnSharedShoppingListProperties?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("subtext")
        nullableStringAdapter.toJson(writer, value.subtext)
        writer.name("bought")
        booleanAdapter.toJson(writer, value.bought)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("price")
        nullableLongAtSerializeNullsAdapter.toJson(writer, value.price)
        writer.name("brand")
        nullableBrandAdapter.toJson(writer, value.brand)
        writer.name("dateEnd")
        dateAdapter.toJson(writer, value.dateEnd)
        writer.name("showDateEnd")
        booleanAdapter.toJson(writer, value.showDateEnd)
        writer.name("quantity")
        floatAdapter.toJson(writer, value.quantity)
        writer.name("categoryId")
        nullableLongAtSerializeNullsAdapter.toJson(writer, value.categoryId)
        writer.endObject()
    }
}
