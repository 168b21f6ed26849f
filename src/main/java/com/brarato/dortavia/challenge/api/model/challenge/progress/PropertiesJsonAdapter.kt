/*
 * Reads and writes Properties as a JSON object with a single required numeric leafletId. The Long
 * adapter is requested for the primitive type and looked up once at construction. Unknown keys are
 * skipped, and a leafletId that is missing or null raises an error that names leafletId.
 */
package com.brarato.dortavia.challenge.api.model.challenge.progress

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PropertiesJsonAdapter(moshi: Moshi) : JsonAdapter<Properties>() {
    private val options: JsonReader.Options = JsonReader.Options.of("leafletId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "leafletId"
    )

    /**
     * When the key repeats, each match overwrites the local, so the last leafletId read is the one
     * used.
     */
    override fun fromJson(reader: JsonReader): Properties {
        var leafletId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> leafletId = longAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                    "leafletId", "leafletId", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"leafletId":7,"x":1} gives Properties(leafletId = 7) after skipping x, while
        // {} throws missingProperty.
        return Properties(leafletId = leafletId ?: throw MoshiErrors.missingProperty("leafletId", "leafletId", reader))
    }

    /**
     * Null is rejected here instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: Properties?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("leafletId")
        longAdapter.toJson(writer, value.leafletId)
        writer.endObject()
    }

    /**
     * Capacity 32 is the 21-character prefix, the 10-character name and the closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Properties").append(')')
    }
}
