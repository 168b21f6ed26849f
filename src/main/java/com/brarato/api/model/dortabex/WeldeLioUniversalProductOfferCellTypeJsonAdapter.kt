/*
 * Converts WeldeLioUniversalProductOfferCellType to and from a JSON object whose one key,
 * "properties", holds a nested object. In both directions that inner object is handed to a
 * delegate adapter obtained from Moshi at construction, so the inner fields follow whatever rules
 * that adapter enforces.
 */
package com.brarato.api.model.dortabex

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WeldeLioUniversalProductOfferCellTypeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WeldeLioUniversalProductOfferCellType>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "properties",
    )

    private val weldeLioUniversalProductOfferCellTypePropertiesAdapter:
        JsonAdapter<WeldeLioUniversalProductOfferCellTypeProperties> =
        moshi.adapter(
            WeldeLioUniversalProductOfferCellTypeProperties::class.java,
            emptySet(),
            "properties",
        )

    /**
     * The capacity of 65 covers the 59 characters produced here (21 + 37 + 1).
     */
    override fun toString(): String = buildString(
        capacity = 65,
    ) {
        append("GeneratedJsonAdapter(")
        append("WeldeLioUniversalProductOfferCellType")
        append(')')
    }

    /**
     * Any other key is skipped. If "properties" appears more than once, the last value wins.
     */
    override fun fromJson(reader: JsonReader): WeldeLioUniversalProductOfferCellType {
        var properties: WeldeLioUniversalProductOfferCellTypeProperties? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails at once. An absent key fails only after the object ends,
                // in the constructor call below.
                0 -> properties = weldeLioUniversalProductOfferCellTypePropertiesAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull(
                        "properties", "properties", reader,
                    )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WeldeLioUniversalProductOfferCellType(
            properties = properties
                ?: throw MoshiErrors.missingProperty(
                    "properties",
                    "properties",
                    reader,
                ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: WeldeLioUniversalProductOfferCellType?,
    ) {
        // Throws before beginObject, so a null value leaves the writer untouched.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("properties")
        weldeLioUniversalProductOfferCellTypePropertiesAdapter.toJson(
            writer,
            value_.properties,
        )
        writer.endObject()
    }
}
