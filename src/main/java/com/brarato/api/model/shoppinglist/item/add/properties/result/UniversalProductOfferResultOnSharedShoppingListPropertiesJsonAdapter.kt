/*
 * Converts UniversalProductOfferResultOnSharedShoppingListProperties to and from a JSON object,
 * with one Moshi delegate adapter per property type created once in the constructor. fromJson
 * matches each key by its index in options and skips unknown keys. It rejects an explicit null for
 * bought, quantity, categoryId and offer, then requires bought, categoryId and offer to be
 * present. quantity may be absent: mask0 records whether it was read, and if it was not, the
 * object is built through the reflective defaults constructor cached in constructorRef. toJson
 * writes all seven keys in a fixed order.
 */
package com.brarato.api.model.shoppinglist.item.add.properties.result

import com.squareup.moshi.internal.Util as MoshiErrors
import com.brarato.api.adapter.SerializeNulls
import com.brarato.api.model.leaflet.product.UniversalProductOfferDto
import com.brarato.api.model.shoppinglist.item.add.properties.redirect.RedirectDataProperty
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class UniversalProductOfferResultOnSharedShoppingListPropertiesJsonAdapter(moshi: Moshi) :
    JsonAdapter<UniversalProductOfferResultOnSharedShoppingListProperties>() {
    /**
     * Each name's index here is its branch number in fromJson's when, so reordering this list
     * means renumbering those branches; the JSON keys "name" and "redirect" fill customName and
     * redirectData.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name", "bought", "quantity",
        "price", "categoryId", "redirect", "offer"
    )

    private val nullableStringAtSerializeNullsAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            setOf(SerializeNulls()), "customName"
        )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(), "bought"
    )

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.java,
        emptySet(), "quantity"
    )

    private val nullableLongAtSerializeNullsAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            setOf(SerializeNulls()), "price"
        )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(), "categoryId"
    )

    private val nullableRedirectDataPropertyAtSerializeNullsAdapter:
        JsonAdapter<RedirectDataProperty?> =
        moshi.adapter(
            RedirectDataProperty::class.java,
            setOf(SerializeNulls()), "redirectData"
        )

    private val universalProductOfferDtoAdapter: JsonAdapter<UniversalProductOfferDto> =
        moshi.adapter(
            UniversalProductOfferDto::class.java,
            emptySet(), "offer"
        )

    @Volatile
    private var constructorRef: Constructor<UniversalProductOfferResultOnSharedShoppingListProperties>? = null
    override fun toString(): String = buildString(79) {
        append("GeneratedJsonAdapter(").append("UniversalProductOfferResultOnSharedShoppingListProperties")
            .append(')')
    }
    override fun fromJson(reader: JsonReader): UniversalProductOfferResultOnSharedShoppingListProperties {
        var customName: String? = null
        var bought: Boolean? = null
        // Starts at 0f rather than null because, when the key is absent, this value is passed into
        // a primitive float parameter of the defaults constructor while bit 2 of mask0 is still
        // set.
        var quantity: Float? = 0f
        var price: Long? = null
        var category: Long? = null
        var redirectData: RedirectDataProperty? = null
        var offer: UniversalProductOfferDto? = null
        // Set bits mark parameters the defaults constructor has to fill in; reading quantity clears its bit
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // customName, price and redirectData accept both a JSON null and an absent key,
                // and in either case stay null.
                0 -> customName = nullableStringAtSerializeNullsAdapter.fromJson(reader)
                1 -> {
                    bought = booleanAdapter.fromJson(reader)
                    if (bought == null) {
                        // An explicit null for a non-null property fails here at once, while an
                        // absent key is only detected after the loop.
                        throw MoshiErrors.unexpectedNull("bought", "bought", reader)
                    }
                }

                2 -> {
                    quantity = floatAdapter.fromJson(reader)
                    if (quantity == null) {
                        throw MoshiErrors.unexpectedNull("quantity", "quantity", reader)
                    }
                    // -5 is ...11111011 in binary, so this clears bit 2, the position of quantity
                    // as the third constructor parameter; for example, -1 and -5 gives -5.
                    mask0 = mask0 and -5
                }

                3 -> price = nullableLongAtSerializeNullsAdapter.fromJson(reader)
                4 -> {
                    category = longAdapter.fromJson(reader)
                    if (category == null) {
                        throw MoshiErrors.unexpectedNull("categoryId", "categoryId", reader)
                    }
                }

                5 -> redirectData = nullableRedirectDataPropertyAtSerializeNullsAdapter.fromJson(reader)
                6 -> {
                    offer = universalProductOfferDtoAdapter.fromJson(reader)
                    if (offer == null) {
                        throw MoshiErrors.unexpectedNull("offer", "offer", reader)
                    }
                }
            }
        }
        reader.endObject()
        // mask0 is still -5 only if quantity was read, so every value is known and the primary
        // constructor is used; otherwise mask0 is -1 and the reflective path below lets the
        // constructor fill in its defaults.
        return if (mask0 == -5) {
            // Missing keys are checked in the order bought, categoryId, offer, so only the first
            // missing one is reported.
            val booleanBought = bought ?: throw MoshiErrors.missingProperty("bought", "bought", reader)
            val floatQuantity = quantity!!
            val longCategoryId = category ?: throw MoshiErrors.missingProperty("categoryId", "categoryId", reader)
            val productOfferDtoOffer = offer ?: throw MoshiErrors.missingProperty("offer", "offer", reader)
            UniversalProductOfferResultOnSharedShoppingListProperties(
                customName = customName,
                bought = booleanBought,
                quantity = floatQuantity,
                price = price,
                categoryId = longCategoryId,
                redirectData = redirectData,
                offer = productOfferDtoOffer
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The argument types must match the defaults constructor exactly: the seven
                // properties in declaration order, with price boxed as nullable Long and
                // categoryId a primitive long, followed by the Int mask and the
                // DefaultConstructorMarker type.
                localConstructor = UniversalProductOfferResultOnSharedShoppingListProperties::class.java.getDeclaredConstructor(
                    String::class.java, Boolean::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                    Long::class.javaObjectType, Long::class.javaPrimitiveType, RedirectDataProperty::class.java,
                    UniversalProductOfferDto::class.java, Int::class.javaPrimitiveType, MoshiErrors.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            // Passes mask0 with bit 2 still set and null for the marker slot; required properties
            // are checked for presence just as on the direct path.
            localConstructor.newInstance(
                customName,
                bought ?: throw MoshiErrors.missingProperty("bought", "bought", reader),
                quantity,
                price,
                category ?: throw MoshiErrors.missingProperty("categoryId", "categoryId", reader),
                redirectData,
                offer ?: throw MoshiErrors.missingProperty("offer", "offer", reader),
                mask0,
                null
            )
        }
    }
    override fun toJson(writer: JsonWriter, properties: UniversalProductOfferResultOnSharedShoppingListProperties?) {
        if (properties == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All seven keys are written every time in this order, and null properties are still
        // handed to their SerializeNulls-qualified adapters.
        writer.name("name")
        nullableStringAtSerializeNullsAdapter.toJson(writer, properties.customName)
        writer.name("bought")
        booleanAdapter.toJson(writer, properties.bought)
        writer.name("quantity")
        floatAdapter.toJson(writer, properties.quantity)
        writer.name("price")
        nullableLongAtSerializeNullsAdapter.toJson(writer, properties.price)
        writer.name("categoryId")
        longAdapter.toJson(writer, properties.categoryId)
        writer.name("redirect")
        nullableRedirectDataPropertyAtSerializeNullsAdapter.toJson(writer, properties.redirectData)
        writer.name("offer")
        universalProductOfferDtoAdapter.toJson(writer, properties.offer)
        writer.endObject()
    }
}
