/*
 * Converts LeafletImageProductToAddOnSharedShoppingListProperties to and from a JSON object with
 * eight keys, using Moshi adapters it looks up once from the Moshi instance passed in. fromJson
 * reads the keys in any order into local variables. It rejects an explicit null for a required key
 * and rejects any required key that is missing. It then builds the object, either with the plain
 * constructor or, when quantity was absent, through a cached reflective constructor that applies
 * the declared default. toJson writes all eight keys back in a fixed order.
 */
package com.brarato.api.model.shoppinglist.item.add.properties

import com.brarato.api.adapter.SerializeNulls
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiErrors

class LeafletImageProductToAddOnSharedShoppingListPropertiesJsonAdapter(moshi: Moshi) : JsonAdapter<LeafletImageProductToAddOnSharedShoppingListProperties>() {
    /**
     * Key order here fixes the indexes that selectName returns in fromJson, so case 0 is bought
     * and case 7 is categoryId; reordering this list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bought", "leafletId", "pageNumber", "name", "imageUrl", "price", "quantity", "categoryId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "bought")

    /**
     * This one adapter reads and writes both leafletId and pageNumber.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "leafletId")

    /**
     * This one adapter handles both name and imageUrl, and neither of them accepts null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Both price and categoryId go through this nullable adapter, looked up with the
     * SerializeNulls qualifier.
     */
    private val nullableLongAtSerializeNullsAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, setOf(SerializeNulls()), "price")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "quantity")

    @Volatile
    private var constructorRef: Constructor<LeafletImageProductToAddOnSharedShoppingListProperties>? = null

    override fun toString(): String = buildString(76) {
        append("GeneratedJsonAdapter(").append("LeafletImageProductToAddOnSharedShoppingListProperties").append(')')
    }

    override fun fromJson(reader: JsonReader): LeafletImageProductToAddOnSharedShoppingListProperties {
        var bought: Boolean? = null
        var leafletId: Long? = null
        var pageNumber: Long? = null
        var name: String? = null
        var imageUrl: String? = null
        var price: Long? = null
        // Starts at 0.0f, so newInstance always receives a non-null value for the primitive float
        // parameter, even when the key is absent and the mask makes the constructor ignore it.
        var quantity: Float? = 0.0f
        var categoryId: Long? = null
        // All bits set means every defaultable parameter still uses its default; only bit 6 (value
        // 64, the quantity parameter's position) is ever cleared here.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are dropped along with their whole value, so extra
                    // fields in the payload do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    bought = booleanAdapter.fromJson(reader)
                    // An explicit JSON null for a required key fails right away, while an absent
                    // key is only reported after endObject.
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
                3 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw MoshiErrors.unexpectedNull("name", "name", reader)
                    }
                }
                4 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    if (imageUrl == null) {
                        throw MoshiErrors.unexpectedNull("imageUrl", "imageUrl", reader)
                    }
                }
                // Null is accepted here, and if the key is missing the value stays null, because
                // price gets no default.
                5 -> price = nullableLongAtSerializeNullsAdapter.fromJson(reader)
                6 -> {
                    quantity = floatAdapter.fromJson(reader)
                    if (quantity == null) {
                        throw MoshiErrors.unexpectedNull("quantity", "quantity", reader)
                    }
                    // -1 and -65 gives -65, which clears bit 6 to record that quantity came from
                    // the JSON; repeating the key leaves the mask the same and keeps the last
                    // value.
                    mask0 = mask0 and -65
                }
                7 -> categoryId = nullableLongAtSerializeNullsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // -65 means quantity was supplied, so the plain constructor can take every value directly;
        // any other mask sends the build to the default-arguments constructor.
        if (mask0 == -65) {
            return LeafletImageProductToAddOnSharedShoppingListProperties(
                    bought = bought ?: throw MoshiErrors.missingProperty("bought", "bought", reader),
                    leafletId = leafletId ?: throw MoshiErrors.missingProperty("leafletId", "leafletId", reader),
                    pageNumber = pageNumber ?: throw MoshiErrors.missingProperty("pageNumber", "pageNumber", reader),
                    name = name ?: throw MoshiErrors.missingProperty("name", "name", reader),
                    imageUrl = imageUrl ?: throw MoshiErrors.missingProperty("imageUrl", "imageUrl", reader),
                    price = price,
                    quantity = quantity!!,
                    categoryId = categoryId
            )
        } else {
            // The lookup lists the eight property types, then an Int mask and the constructor
            // marker class, matching the constructor Kotlin emits for default arguments; the
            // trailing null passed below fills the marker slot.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<LeafletImageProductToAddOnSharedShoppingListProperties> =
                    this.constructorRef ?: LeafletImageProductToAddOnSharedShoppingListProperties::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java, String::class.java, Long::class.javaObjectType, Float::class.javaPrimitiveType, Long::class.javaObjectType, Int::class.javaPrimitiveType, MoshiErrors.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Required keys are checked here too. For example, JSON with only bought, leafletId,
            // pageNumber, name and imageUrl reaches this call with mask0 = -1, and the constructor
            // supplies quantity's default.
            return localConstructor.newInstance(bought ?: throw MoshiErrors.missingProperty("bought", "bought", reader), leafletId ?: throw MoshiErrors.missingProperty("leafletId", "leafletId", reader), pageNumber ?: throw MoshiErrors.missingProperty("pageNumber", "pageNumber", reader), name ?: throw MoshiErrors.missingProperty("name", "name", reader), imageUrl ?: throw MoshiErrors.missingProperty("imageUrl", "imageUrl", reader), price, quantity, categoryId, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: LeafletImageProductToAddOnSharedShoppingListProperties?) {
        // Null values fail with a NullPointerException instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All eight keys are always written, in this order, including price and categoryId when
        // they are null.
        writer.name("bought")
        booleanAdapter.toJson(writer, value.bought)
        writer.name("leafletId")
        longAdapter.toJson(writer, value.leafletId)
        writer.name("pageNumber")
        longAdapter.toJson(writer, value.pageNumber)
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
