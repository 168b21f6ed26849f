/*
 * Maps ProductOccurrenceDetails to a JSON object with keys uuid and volume, passing both through
 * one shared string adapter. Reading accepts the keys in any order and skips unknown ones. It
 * builds the object only once both keys have been seen with non-null values.
 */
package com.brarato.api.model.leaflet.product.productdetails

import com.squareup.moshi.internal.Util as MoshiErrors

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter

class ProductOccurrenceDetailsJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductOccurrenceDetails>() {
    /**
     * Index 0 is uuid (globalProductId) and index 1 is volume, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "volume")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "globalProductId"
    )

    override fun fromJson(reader: JsonReader): ProductOccurrenceDetails {
        var globalProductId: String? = null
        var volume: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Example: {"uuid":"p9","volume":"500 ml"} gives globalProductId p9, whereas a
                // "uuid":null fails here with unexpectedNull naming globalProductId and uuid.
                0 -> globalProductId = stringAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("globalProductId", "uuid", reader)
                1 -> volume = stringAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("volume", "volume", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key is caught only here, after the whole object has been consumed.
        return ProductOccurrenceDetails(
                globalProductId =
                globalProductId
                        ?: throw MoshiErrors.missingProperty("globalProductId", "uuid", reader),
                volume = volume ?: throw MoshiErrors.missingProperty("volume", "volume", reader)
        )
    }

    /**
     * Writes uuid before volume; null input is refused rather than emitted as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ProductOccurrenceDetails?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.globalProductId)
        writer.name("volume")
        stringAdapter.toJson(writer, value.volume)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"ProductOccurrenceDetails"})"
}
