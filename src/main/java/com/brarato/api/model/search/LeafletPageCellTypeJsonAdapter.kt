/*
 * Converts LeafletPageCellType to and from a JSON object holding only "properties", whose value
 * goes through the Moshi adapter for LeafletPageCellTypeProperties. Unknown keys are skipped on
 * read. A null or absent "properties" makes fromJson throw instead of returning an object.
 */
package com.brarato.api.model.search

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LeafletPageCellTypeJsonAdapter(moshi: Moshi) : JsonAdapter<LeafletPageCellType>() {
    private val options: JsonReader.Options = JsonReader.Options.of("properties")

    private val leafletPageCellTypePropertiesAdapter: JsonAdapter<LeafletPageCellTypeProperties> =
            moshi.adapter(LeafletPageCellTypeProperties::class.java, emptySet(), "properties")

    /**
     * The capacity is 41: the 21-character prefix, plus the 19-character class name, plus the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("LeafletPageCellType").append(')')
    }

    override fun fromJson(reader: JsonReader): LeafletPageCellType {
        var properties: LeafletPageCellTypeProperties? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If the key repeats, the last value wins.
                    properties = leafletPageCellTypePropertiesAdapter.fromJson(reader)
                    if (properties == null) {
                        throw MoshiErrors.unexpectedNull("properties", "properties", reader)
                    }
                }
                -1 -> {
                    // skipName then skipValue discards both the unknown key and its value, however
                    // deeply nested, keeping the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LeafletPageCellType(
                properties = properties ?: throw MoshiErrors.missingProperty("properties", "properties", reader)
        )
    }

    /**
     * A null value throws here, and the message points to nullSafe() for writing nulls.
     */
    override fun toJson(writer: JsonWriter, value_: LeafletPageCellType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("properties")
        leafletPageCellTypePropertiesAdapter.toJson(writer, value_.properties)
        writer.endObject()
    }
}
