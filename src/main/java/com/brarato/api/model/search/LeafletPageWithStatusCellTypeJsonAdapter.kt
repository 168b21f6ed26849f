/*
 * Moshi adapter for LeafletPageWithStatusCellType, a wrapper with a single properties key.
 * fromJson scans the object and hands the properties value to the adapter Moshi supplies for
 * LeafletPageWithStatusCellTypeProperties. It builds the wrapper after endObject, and toJson
 * writes the same key back through that adapter.
 */
package com.brarato.api.model.search

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

class LeafletPageWithStatusCellTypeJsonAdapter(moshi: Moshi) :
    JsonAdapter<LeafletPageWithStatusCellType>() {
    private val options: JsonReader.Options = JsonReader.Options.of("properties")

    private val leafletPageWithStatusCellTypePropertiesAdapter:
        JsonAdapter<LeafletPageWithStatusCellTypeProperties> = moshi.adapter(
        LeafletPageWithStatusCellTypeProperties::class.java,
        emptySet(),
        "properties"
    )

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("LeafletPageWithStatusCellType").append(')')
    }

    override fun fromJson(reader: JsonReader): LeafletPageWithStatusCellType {
        var properties: LeafletPageWithStatusCellTypeProperties? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Parsing of the nested object is delegated here, and an explicit null value
                    // throws unexpectedNull, while a repeated key keeps the last value.
                    properties = leafletPageWithStatusCellTypePropertiesAdapter.fromJson(reader)
                        ?: throw MoshiErrors.unexpectedNull("properties", "properties", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // payload are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without a properties key, such as {}, fails here with missingProperty.
        return LeafletPageWithStatusCellType(
            properties = properties ?: throw MoshiErrors.missingProperty("properties", "properties", reader)
        )
    }

    override fun toJson(writer: JsonWriter, type: LeafletPageWithStatusCellType?) {
        // Null input is rejected, so callers must wrap the adapter with nullSafe() to allow it.
        if (type == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("properties")
        leafletPageWithStatusCellTypePropertiesAdapter.toJson(writer, type.properties)
        writer.endObject()
    }
}
