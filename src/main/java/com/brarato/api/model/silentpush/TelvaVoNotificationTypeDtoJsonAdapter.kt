/*
 * Reads and writes TelvaVoNotificationTypeDto as a JSON object with one properties key, passing
 * each list element to the Moshi adapter for TelvaVoNotificationProperty. Behind the polymorphic
 * factory, the decoded object also contains the type label, which falls through to the unknown-key
 * branch and is skipped.
 */
package com.brarato.api.model.silentpush

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TelvaVoNotificationTypeDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TelvaVoNotificationTypeDto>() {
    /**
     * With a single option, selectName yields 0 or -1, so the two branches below cover every
     * result.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("properties")

    private val listOfTelvaVoNotificationPropertyAdapter: JsonAdapter<List<TelvaVoNotificationProperty>> =
            moshi.adapter(
                Types.newParameterizedType(List::class.java, TelvaVoNotificationProperty::class.java),
                emptySet(),
                "properties",
            )

    /**
     * Starting capacity for the builder; the appended text determines the result.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("TelvaVoNotificationTypeDto").append(')')
    }

    override fun fromJson(reader: JsonReader): TelvaVoNotificationTypeDto {
        var properties: List<TelvaVoNotificationProperty>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws at once, even if a valid properties key appeared
                    // earlier.
                    properties = listOfTelvaVoNotificationPropertyAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("properties",
                        "properties", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips the label value and any other unrecognised value, whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object that carries only the label and no properties key throws here.
        return TelvaVoNotificationTypeDto(properties ?: throw MoshiErrors.missingProperty("properties",
            "properties", reader))
    }

    override fun toJson(writer: JsonWriter, dto: TelvaVoNotificationTypeDto?) {
        // Rejects null before any output is written.
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("properties")
        listOfTelvaVoNotificationPropertyAdapter.toJson(writer, dto.properties)
        writer.endObject()
    }
}
