/*
 * Converts SimpleProductResultOnSharedShoppingListProperties to and from JSON with Moshi. fromJson
 * collects the six known keys into local variables and skips any others. bought and name must be
 * present and non-null, while price, categoryId and potentialPhraseUuid may be null. A bit mask
 * tracks whether quantity, the one defaulted value, was read, and that decides between calling the
 * constructor directly and calling a reflectively cached defaults constructor. toJson always
 * writes all six keys in the same order.
 */
package com.brarato.api.model.shoppinglist.item.add.properties.result

import com.brarato.api.adapter.SerializeNulls
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiErrors

class SimpleProductResultOnSharedShoppingListPropertiesJsonAdapter(moshi: Moshi) :
    JsonAdapter<SimpleProductResultOnSharedShoppingListProperties>() {
    @Volatile
    private var constructorRef: Constructor<SimpleProductResultOnSharedShoppingListProperties>? = null

    /**
     * The indexes 0 to 5 in this list are the branch numbers in fromJson, so inserting or
     * reordering a key requires renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bought",
        "name",
        "price",
        "quantity",
        "categoryId",
        "potentialPhraseUuid",
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "bought",
    )
    /**
     * Registers no qualifiers and is typed as non-null String, so a JSON null for "name" makes
     * fromJson throw unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name",
    )
    /**
     * Serves both price and categoryId. Its boxed Long type lets either one hold null.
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
    private val nullableStringAtSerializeNullsAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        setOf(SerializeNulls()),
        "potentialPhraseUuid",
    )

    /**
     * The capacity is 21 + 49 + 1 = 71 characters, which is exactly the length of the built
     * string.
     */
    override fun toString(): String = buildString(71) {
        append("GeneratedJsonAdapter(").append("SimpleProductResultOnSharedShoppingListProperties")
            .append(')')
    }

    /**
     * If a key repeats, the last occurrence overwrites the earlier value. Reading quantity twice
     * clears the same mask bit twice, which changes nothing.
     */
    override fun fromJson(reader: JsonReader): SimpleProductResultOnSharedShoppingListProperties {
        var bought: Boolean? = null
        var name: String? = null
        var price: Long? = null
        // This value is used only if quantity is read. Otherwise, the mask bit makes the
        // constructor ignore it.
        var quantity = 0f
        var categoryId: Long? = null
        var potentialPhraseUuid: String? = null
        // All bits start set. Only bit 3, the position of quantity in the constructor, is ever
        // cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched key is still pending after selectName, so both its name and its
                    // value must be skipped to move on to the next key.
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
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw MoshiErrors.unexpectedNull("name", "name", reader)
                    }
                }

                2 -> price = nullableLongAtSerializeNullsAdapter.fromJson(reader)
                3 -> {
                    quantity = floatAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                        "quantity",
                        "quantity",
                        reader,
                    )
                    // quantity has a default value; clear its bit in the defaults mask
                    mask = mask and (1 shl 3).inv()
                }

                4 -> categoryId = nullableLongAtSerializeNullsAdapter.fromJson(reader)
                5 -> potentialPhraseUuid = nullableStringAtSerializeNullsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // (1 shl 3).inv() is -9. The mask reaches -9 only after quantity has been read, and then
        // the plain constructor can be used.
        if (mask == (1 shl 3).inv()) {
            return SimpleProductResultOnSharedShoppingListProperties(
                bought = bought ?: throw MoshiErrors.missingProperty("bought", "bought", reader),
                name = name ?: throw MoshiErrors.missingProperty("name", "name", reader),
                price = price,
                quantity = quantity,
                categoryId = categoryId,
                potentialPhraseUuid = potentialPhraseUuid,
            )
        }
        // A defaulted value is missing: invoke the synthetic defaults constructor reflectively
        val localConstructor = this.constructorRef
            ?: SimpleProductResultOnSharedShoppingListProperties::class.java.getDeclaredConstructor(
                Boolean::class.java,
                String::class.java,
                Long::class.javaObjectType,
                Float::class.java,
                Long::class.javaObjectType,
                String::class.java,
                Int::class.java,
                MoshiErrors.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The arguments follow the order of the parameter types given to getDeclaredConstructor,
        // followed by the mask and a null marker. A mask of -1 leaves bit 3 set, so quantity takes
        // its declared default.
        return localConstructor.newInstance(
            bought ?: throw MoshiErrors.missingProperty("bought", "bought", reader),
            name ?: throw MoshiErrors.missingProperty("name", "name", reader),
            price,
            quantity,
            categoryId,
            potentialPhraseUuid,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SimpleProductResultOnSharedShoppingListProperties?,
    ) {
        // Writing a null value throws immediately. Nullable use requires nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The nullable values go through the SerializeNulls-qualified adapters, and every key is
        // written whether or not its value is null.
        writer.beginObject()
        writer.name("bought")
        booleanAdapter.toJson(writer, value.bought)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("price")
        nullableLongAtSerializeNullsAdapter.toJson(writer, value.price)
        writer.name("quantity")
        floatAdapter.toJson(writer, value.quantity)
        writer.name("categoryId")
        nullableLongAtSerializeNullsAdapter.toJson(writer, value.categoryId)
        writer.name("potentialPhraseUuid")
        nullableStringAtSerializeNullsAdapter.toJson(writer, value.potentialPhraseUuid)
        writer.endObject()
    }
}
