/*
 * Converts ProductLeafletPageData to and from a JSON object whose keys differ from the property
 * names in two places: uuid feeds productOccurrenceId, and product feeds productOccurrence.
 * Reading walks the object once. Each recognised key goes to a delegate adapter obtained from the
 * Moshi instance, and the result is stored in a local. Only after the closing brace does it check
 * that every required value arrived. Writing emits all eight keys in a fixed order through the
 * same delegates, so both directions share one set of adapters built once per instance.
 */
package com.brarato.api.model.leaflet.product.productdetails

import com.squareup.moshi.internal.Util as MoshiErrors

import com.brarato.api.model.leaflet.product.Area
import com.brarato.api.model.leaflet.product.AvailabilityPeriod
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter

class ProductLeafletPageDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductLeafletPageData>() {
    /**
     * Positions here are the numbers selectName returns, so the when branches in fromJson depend
     * on this exact order; adding or moving a key means renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid", "product", "leaflet", "availabilityPeriod", "brand", "price",
        "area", "image"
    )

    /**
     * Shared by uuid and image; the trailing name only labels a failed adapter lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "productOccurrenceId"
    )

    private val productOccurrenceDetailsAdapter: JsonAdapter<ProductOccurrenceDetails> = moshi
        .adapter(
            ProductOccurrenceDetails::class.java, emptySet(),
            "productOccurrence"
        )

    private val productLeafletPageInfoAdapter: JsonAdapter<ProductLeafletPageInfo> = moshi.adapter(
        ProductLeafletPageInfo::class.java, emptySet(),
        "leaflet"
    )

    private val availabilityPeriodAdapter: JsonAdapter<AvailabilityPeriod> = moshi.adapter(
        AvailabilityPeriod::class.java, emptySet(), "availabilityPeriod"
    )

    private val productLeafletPageBrandAdapter: JsonAdapter<ProductLeafletPageBrand> = moshi
        .adapter(
            ProductLeafletPageBrand::class.java, emptySet(),
            "brand"
        )

    /**
     * Boxed Long, so a JSON null and an absent price both come out as null instead of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet(), "price"
    )

    private val areaAdapter: JsonAdapter<Area> = moshi.adapter(
        Area::class.java, emptySet(), "area"
    )

    /**
     * Throws on an explicit null for any key except price (unexpectedNull), and after the loop on
     * any absent required key (missingProperty); both errors name the Kotlin property and its JSON
     * key. A repeated key keeps its last value, since each branch simply reassigns.
     */
    override fun fromJson(reader: JsonReader): ProductLeafletPageData {
        var productOccurrenceId: String? = null
        var productOccurrence: ProductOccurrenceDetails? = null
        var leaflet: ProductLeafletPageInfo? = null
        var availabilityPeriod: AvailabilityPeriod? = null
        var brand: ProductLeafletPageBrand? = null
        var price: Long? = null
        var area: Area? = null
        var image: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the key is not one of the eight in options.
            when (reader.selectName(options)) {
                0 -> productOccurrenceId = stringAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("productOccurrenceId", "uuid", reader)
                1 -> productOccurrence = productOccurrenceDetailsAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("productOccurrence", "product", reader)
                2 -> leaflet = productLeafletPageInfoAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("leaflet", "leaflet", reader)
                3 -> availabilityPeriod = availabilityPeriodAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("availabilityPeriod", "availabilityPeriod", reader)
                4 -> brand = productLeafletPageBrandAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("brand", "brand", reader)
                // No null check here: price is the only optional property.
                5 -> price = nullableLongAdapter.fromJson(reader)
                6 -> area = areaAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("area", "area", reader)
                7 -> image = stringAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("image", "image", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name leaves the reader at the next name;
                    // otherwise the value would be read as a key.
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before validation, so a missingProperty error is raised
        // with the reader already past this object.
        reader.endObject()
        // Example: with all eight keys present and "price":null, the result has price = null;
        // leave out "image" instead and this throws missingProperty for image.
        return ProductLeafletPageData(
                productOccurrenceId =
                productOccurrenceId
                        ?: throw MoshiErrors.missingProperty("productOccurrenceId", "uuid", reader),
                productOccurrence =
                productOccurrence
                        ?: throw MoshiErrors.missingProperty("productOccurrence", "product", reader),
                leaflet =
                leaflet ?: throw MoshiErrors.missingProperty("leaflet", "leaflet", reader),
                availabilityPeriod = availabilityPeriod
                        ?: throw MoshiErrors.missingProperty(
                                "availabilityPeriod",
                                "availabilityPeriod", reader
                        ),
                brand = brand ?: throw MoshiErrors.missingProperty("brand", "brand", reader),
                price = price,
                area = area ?: throw MoshiErrors.missingProperty("area", "area", reader),
                image = image ?: throw MoshiErrors.missingProperty("image", "image", reader)
        )
    }

    /**
     * A null value is rejected instead of written; callers that need nulls wrap the adapter with
     * nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value: ProductLeafletPageData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.productOccurrenceId)
        writer.name("product")
        productOccurrenceDetailsAdapter.toJson(writer, value.productOccurrence)
        writer.name("leaflet")
        productLeafletPageInfoAdapter.toJson(writer, value.leaflet)
        writer.name("availabilityPeriod")
        availabilityPeriodAdapter.toJson(writer, value.availabilityPeriod)
        writer.name("brand")
        productLeafletPageBrandAdapter.toJson(writer, value.brand)
        writer.name("price")
        // A null price goes out as JSON null, which the writer drops together with its key unless
        // it is set to serialize nulls.
        nullableLongAdapter.toJson(writer, value.price)
        writer.name("area")
        areaAdapter.toJson(writer, value.area)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.endObject()
    }

    /**
     * Names the adapter and its target type in debug output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(${"ProductLeafletPageData"})"
}
