/*
 * Converts ChallengeProgressDto to and from a JSON object with the keys "type" and "properties".
 * fromJson reads the keys in any order into nullable locals, skips unknown keys, and builds the
 * DTO only after the object is closed, so a missing key and an explicit null both raise errors.
 * The nested object goes to whichever Properties adapter the Moshi instance supplies, which is
 * looked up once when this adapter is built and then reused. toJson writes both keys in a fixed
 * order.
 */
package com.brarato.dortavia.challenge.api.model.challenge.progress

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChallengeProgressDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ChallengeProgressDto>() {
    /**
     * The order here sets the index that selectName returns: 0 for "type" and 1 for "properties",
     * matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "properties"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    private val propertiesAdapter: JsonAdapter<Properties> = moshi.adapter(
        Properties::class.java,
        emptySet(),
        "properties"
    )

    override fun fromJson(reader: JsonReader): ChallengeProgressDto {
        var type: String? = null
        var properties: Properties? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                    "type",
                    "type",
                    reader
                )
                // If a key repeats, each match overwrites the local, so the last value read is the
                // one kept.
                1 -> properties = propertiesAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                    "properties",
                    "properties",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run after endObject, so {"type":"x"} is read to its end before
        // missingProperty reports "properties".
        return ChallengeProgressDto(
            type = type ?: throw MoshiErrors.missingProperty("type", "type", reader),
            properties = properties ?: throw MoshiErrors.missingProperty("properties", "properties", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ChallengeProgressDto?) {
        if (value == null) {
            // A null DTO is rejected instead of being written as JSON null; callers that allow
            // null need nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("properties")
        propertiesAdapter.toJson(writer, value.properties)
        writer.endObject()
    }

    /**
     * Capacity 42 is the 21-character prefix, the 20-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ChallengeProgressDto").append(')')
    }
}
