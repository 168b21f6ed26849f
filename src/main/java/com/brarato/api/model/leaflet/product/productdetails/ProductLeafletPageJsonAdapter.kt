/*
 * Converts ProductLeafletPage to and from JSON with six keys: five required and price optional.
 * Every property name here matches its JSON key. fromJson collects each value into a nullable
 * local while scanning the object, then validates after the closing brace. toJson writes the six
 * keys in the order of options. The nested leaflet, brand, area and period objects are handled by
 * delegates resolved from the Moshi instance, so their JSON shape is decided by those adapters.
 */
package com.brarato.api.model.leaflet.product.productdetails

import com.squareup.moshi.internal.Util as MoshiErrors

import com.brarato.api.model.leaflet.product.Area
import com.brarato.api.model.leaflet.product.AvailabilityPeriod
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter

class ProductLeafletPageJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductLeafletPage>() {
    /**
     * Index order is the contract with the when in fromJson: 0 is uuid through 5
     * availabilityPeriod.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid", "leaflet", "brand", "price",
        "area", "availabilityPeriod"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "uuid"
    )

    private val productLeafletPageInfoAdapter: JsonAdapter<ProductLeafletPageInfo> = moshi.adapter(
        ProductLeafletPageInfo::class.java, emptySet(),
        "leaflet"
    )

    private val productLeafletPageBrandAdapter: JsonAdapter<ProductLeafletPageBrand> = moshi
        .adapter(
            ProductLeafletPageBrand::class.java, emptySet(),
            "brand"
        )

    /**
     * Boxed Long: a JSON null price and a missing price both leave price null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet(), "price"
    )

    private val areaAdapter: JsonAdapter<Area> = moshi.adapter(
        Area::class.java, emptySet(), "area"
    )

    private val availabilityPeriodAdapter: JsonAdapter<AvailabilityPeriod> = moshi.adapter(
        AvailabilityPeriod::class.java, emptySet(), "availabilityPeriod"
    )

    /**
     * A required key carrying JSON null fails at once with unexpectedNull, and one that never
     * appears fails with missingProperty after the loop. Keys may arrive in any order, and a
     * duplicate overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): ProductLeafletPage {
        var uuid: String? = null
        var leaflet: ProductLeafletPageInfo? = null
        var brand: ProductLeafletPageBrand? = null
        var price: Long? = null
        var area: Area? = null
        var availabilityPeriod: AvailabilityPeriod? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = stringAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("uuid", "uuid", reader)
                1 -> leaflet = productLeafletPageInfoAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("leaflet", "leaflet", reader)
                2 -> brand = productLeafletPageBrandAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("brand", "brand", reader)
                // Only price skips the null check.
                3 -> price = nullableLongAdapter.fromJson(reader)
                4 -> area = areaAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("area", "area", reader)
                5 -> availabilityPeriod = availabilityPeriodAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("availabilityPeriod", "availabilityPeriod", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipping only the name would leave its value to be
                    // read as the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with every key but area throws missingProperty naming area. With area
        // present and price absent, it builds a page whose price is null.
        return ProductLeafletPage(
                uuid = uuid ?: throw MoshiErrors.missingProperty("uuid", "uuid", reader),
                leaflet =
                leaflet ?: throw MoshiErrors.missingProperty("leaflet", "leaflet", reader),
                brand = brand ?: throw MoshiErrors.missingProperty("brand", "brand", reader),
                price = price,
                area = area ?: throw MoshiErrors.missingProperty("area", "area", reader),
                availabilityPeriod = availabilityPeriod
                        ?: throw MoshiErrors.missingProperty(
                                "availabilityPeriod",
                                "availabilityPeriod", reader
                        )
        )
    }

    /**
     * Output key order is fixed and does not depend on the order the keys were read.
     */
    override fun toJson(writer: JsonWriter, value: ProductLeafletPage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("leaflet")
        productLeafletPageInfoAdapter.toJson(writer, value.leaflet)
        writer.name("brand")
        productLeafletPageBrandAdapter.toJson(writer, value.brand)
        writer.name("price")
        nullableLongAdapter.toJson(writer, value.price)
        writer.name("area")
        areaAdapter.toJson(writer, value.area)
        writer.name("availabilityPeriod")
        availabilityPeriodAdapter.toJson(writer, value.availabilityPeriod)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"ProductLeafletPage"})"
}
