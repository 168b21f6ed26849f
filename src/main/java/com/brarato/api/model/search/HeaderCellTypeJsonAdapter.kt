/*
 * Converts HeaderCellType to and from a JSON object with a single "properties" key, handing that
 * value to the Moshi adapter for HeaderCellTypeProperties. Reading accepts extra keys in any
 * order, and writing always emits exactly that one key.
 */
package com.brarato.api.model.search

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HeaderCellTypeJsonAdapter(moshi: Moshi) : JsonAdapter<HeaderCellType>() {
    /**
     * selectName returns 0 for "properties" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("properties")

    private val headerCellTypePropertiesAdapter: JsonAdapter<HeaderCellTypeProperties> =
            moshi.adapter(HeaderCellTypeProperties::class.java, emptySet(), "properties")

    /**
     * The capacity of 36 matches the 21-character prefix, the 14-character class name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("HeaderCellType").append(')')
    }

    override fun fromJson(reader: JsonReader): HeaderCellType {
        var properties: HeaderCellTypeProperties? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    properties = headerCellTypePropertiesAdapter.fromJson(reader)
                    // A JSON null here fails at once, while a repeated key just overwrites the
                    // earlier value.
                    if (properties == null) {
                        throw MoshiErrors.unexpectedNull("properties", "properties", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key leaves properties null, so the elvis throws a missing-property error.
        return HeaderCellType(
                properties = properties ?: throw MoshiErrors.missingProperty("properties", "properties", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: HeaderCellType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("properties")
        headerCellTypePropertiesAdapter.toJson(writer, value_.properties)
        writer.endObject()
    }
}
