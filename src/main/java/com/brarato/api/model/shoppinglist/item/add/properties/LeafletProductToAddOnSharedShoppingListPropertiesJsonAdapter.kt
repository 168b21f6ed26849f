/*
 * Converts LeafletProductToAddOnSharedShoppingListProperties to and from a JSON object with Moshi.
 * The constructor asks the given Moshi instance for one delegate adapter per value type, and
 * fromJson and toJson reuse them; price and categoryId share one delegate. fromJson reads keys in
 * any order into local variables, then builds the object one of two ways. If quantity was present
 * it calls the plain constructor. If not, it calls a reflectively looked-up constructor that lets
 * quantity take its Kotlin default. toJson writes all nine keys in a fixed order.
 */
package com.brarato.api.model.shoppinglist.item.add.properties

import com.squareup.moshi.internal.Util as MoshiErrors
import com.brarato.api.adapter.SerializeNulls
import com.brarato.api.model.shoppinglist.ProductMarkCenter
import com.brarato.api.model.shoppinglist.item.add.properties.redirect.RedirectDataProperty
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class LeafletProductToAddOnSharedShoppingListPropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LeafletProductToAddOnSharedShoppingListProperties>() {
    @Volatile
    private var constructorRef: Constructor<LeafletProductToAddOnSharedShoppingListProperties>? = null

    /**
     * selectName returns the index of a key in this list, so each branch of the when in fromJson
     * depends on this order. For example, "center" is 6. The JSON key "redirect" feeds the
     * redirectData property.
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

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "bought")

    /**
     * Shared by leafletId and pageNumber. Both are primitive longs that must not be null.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "leafletId")

    /**
     * The SerializeNulls qualifier makes Moshi resolve the adapter registered for that annotation
     * rather than the plain String adapter.
     */
    private val nullableStringAtSerializeNullsAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        setOf(SerializeNulls()),
        "name"
    )

    /**
     * Shared by price and categoryId, which are both nullable boxed Longs.
     */
    private val nullableLongAtSerializeNullsAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        setOf(SerializeNulls()),
        "price"
    )

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "quantity")

    private val productMarkCenterAdapter: JsonAdapter<ProductMarkCenter> = moshi.adapter(
        ProductMarkCenter::class.java,
        emptySet(),
        "center"
    )

    private val nullableRedirectDataPropertyAtSerializeNullsAdapter: JsonAdapter<RedirectDataProperty?> =
        moshi.adapter(
            RedirectDataProperty::class.java,
            setOf(SerializeNulls()),
            "redirectData"
        )

    override fun toString(): String = "GeneratedJsonAdapter(LeafletProductToAddOnSharedShoppingListProperties)"

    override fun fromJson(reader: JsonReader): LeafletProductToAddOnSharedShoppingListProperties {
        var bought: Boolean? = null
        var leafletId: Long? = null
        var pageNumber: Long? = null
        var name: String? = null
        var price: Long? = null
        // A Float can't start as null, so 0.0f is a placeholder. When quantity is absent this
        // placeholder is passed, but the mask bit tells the default-argument constructor to ignore
        // it.
        var quantity: Float = 0.0f
        var center: ProductMarkCenter? = null
        var categoryId: Long? = null
        var redirectData: RedirectDataProperty? = null
        // Bit mask of defaulted constructor parameters; a cleared bit means the value was read.
        var quantity1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped with their values. If a key repeats, the last value read
            // wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for a required field throws unexpectedNull, naming the property
                    // and the JSON key. A missing key is caught only after the loop.
                    bought = booleanAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("bought", "bought", reader)
                }

                1 -> {
                    leafletId = longAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("leafletId", "leafletId", reader)
                }

                2 -> {
                    pageNumber = longAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("pageNumber", "pageNumber", reader)
                }

                3 -> {
                    // A JSON null is accepted. An absent key also leaves null. So name, price,
                    // categoryId and redirectData can't tell a missing key from an explicit null.
                    name = nullableStringAtSerializeNullsAdapter.fromJson(reader)
                }

                4 -> {
                    price = nullableLongAtSerializeNullsAdapter.fromJson(reader)
                }

                5 -> {
                    quantity = floatAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("quantity", "quantity", reader)
                    // 0xffffffdf is -1 with bit 5 (value 32) cleared, so reading quantity turns
                    // the mask from -1 into 0xffffffdf.
                    quantity1 = quantity1 and 0xffffffdf.toInt()
                }

                6 -> {
                    center = productMarkCenterAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("center", "center", reader)
                }

                7 -> {
                    categoryId = nullableLongAtSerializeNullsAdapter.fromJson(reader)
                }

                8 -> {
                    redirectData = nullableRedirectDataPropertyAtSerializeNullsAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // The mask equals 0xffffffdf only when quantity was read. Then every value is known and
        // the direct constructor is used. If quantity was absent, the mask stays -1 and the
        // reflective path runs instead.
        return if (quantity1 == 0xffffffdf.toInt()) {
            LeafletProductToAddOnSharedShoppingListProperties(
                bought = bought ?: throw MoshiErrors.missingProperty("bought", "bought", reader),
                leafletId = leafletId ?: throw MoshiErrors.missingProperty("leafletId", "leafletId", reader),
                pageNumber = pageNumber ?: throw MoshiErrors.missingProperty("pageNumber", "pageNumber", reader),
                name = name,
                price = price,
                quantity = quantity,
                center = center ?: throw MoshiErrors.missingProperty("center", "center", reader),
                categoryId = categoryId,
                redirectData = redirectData
            )
        } else {
            // The parameter list is the nine property types in declaration order, then the Int
            // mask and the marker class. This is the shape of Kotlin's default-argument
            // constructor, and a change to the model's constructor must be mirrored here.
            val localConstructor: Constructor<LeafletProductToAddOnSharedShoppingListProperties> =
                this.constructorRef
                    ?: LeafletProductToAddOnSharedShoppingListProperties::class.java.getDeclaredConstructor(
                        Boolean::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        String::class.java,
                        Long::class.javaObjectType,
                        Float::class.javaPrimitiveType,
                        ProductMarkCenter::class.java,
                        Long::class.javaObjectType,
                        RedirectDataProperty::class.java,
                        Int::class.javaPrimitiveType,
                        MoshiErrors.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Required fields are checked again on this path. The trailing null fills the marker
            // parameter, and quantity1 still has bit 5 set, so quantity gets its declared default.
            localConstructor.newInstance(
                bought ?: throw MoshiErrors.missingProperty("bought", "bought", reader),
                leafletId ?: throw MoshiErrors.missingProperty("leafletId", "leafletId", reader),
                pageNumber ?: throw MoshiErrors.missingProperty("pageNumber", "pageNumber", reader),
                name,
                price,
                quantity,
                center ?: throw MoshiErrors.missingProperty("center", "center", reader),
                categoryId,
                redirectData,
                quantity1,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        properties: LeafletProductToAddOnSharedShoppingListProperties?
    ) {
        // Only non-null values can be written. Callers wanting null support wrap the adapter with
        // nullSafe().
        if (properties == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bought")
        booleanAdapter.toJson(writer, properties.bought)
        writer.name("leafletId")
        longAdapter.toJson(writer, properties.leafletId)
        writer.name("pageNumber")
        longAdapter.toJson(writer, properties.pageNumber)
        writer.name("name")
        nullableStringAtSerializeNullsAdapter.toJson(writer, properties.name)
        writer.name("price")
        nullableLongAtSerializeNullsAdapter.toJson(writer, properties.price)
        writer.name("quantity")
        floatAdapter.toJson(writer, properties.quantity)
        writer.name("center")
        productMarkCenterAdapter.toJson(writer, properties.center)
        writer.name("categoryId")
        nullableLongAtSerializeNullsAdapter.toJson(writer, properties.categoryId)
        // Written under "redirect" to match the key fromJson reads, not under the property name.
        writer.name("redirect")
        nullableRedirectDataPropertyAtSerializeNullsAdapter.toJson(writer, properties.redirectData)
        writer.endObject()
    }
}
