/*
 * Converts StandardProduct to and from JSON for Moshi; fromJson streams the object into locals and
 * builds the product at the end, and toJson writes both properties in order.
 */
package com.brarato.brarato2.activities.display.leaflet.model

import com.squareup.moshi.internal.Util as MoshiErrors
import com.brarato.brarato.data.database.model.Rectangle
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StandardProductJsonAdapter(moshi: Moshi) : JsonAdapter<StandardProduct>() {
    private val options = JsonReader.Options.of("name", "area")

    /**
     * Nullable adapter: name may be missing or null in JSON and then stays null.
     */
    private val nameAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "name")
    private val areaAdapter = moshi.adapter<Rectangle>(Rectangle::class.java, emptySet(), "area")

    override fun fromJson(reader: JsonReader): StandardProduct {
        var name: String? = null
        var area: Rectangle? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nameAdapter.fromJson(reader)
                // area is required: a JSON null throws here, and a missing key throws once the
                // object has ended.
                1 -> area = areaAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("area", "area", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName did not consume the unknown name, so skipName precedes skipValue,
                    // which drops the value with any nesting.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StandardProduct(name, area ?: throw MoshiErrors.missingProperty("area", "area", reader))
    }

    override fun toJson(writer: JsonWriter, product: StandardProduct?) {
        if (product == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the options order, name then area, so the output reads back through
        // fromJson.
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, product.name)

        writer.name("area")
        areaAdapter.toJson(writer, product.area)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StandardProduct)"
}
