/*
 * Converts SilentPushRequestTypeModel to and from a JSON object in which the Kotlin property
 * timestampInSeconds travels under the JSON key "timestamp". One string adapter and one long
 * adapter come from Moshi at construction. fromJson gathers values into nullable locals in any key
 * order and constructs the model after the object closes, while toJson always writes "type" then
 * "timestamp".
 */
package com.brarato.api.model.silentpush

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SilentPushRequestTypeModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SilentPushRequestTypeModel>() {
    /**
     * Position in this list gives the case number in fromJson: 0 for "type", 1 for "timestamp".
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "type",
            "timestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
            "timestampInSeconds")

    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("SilentPushRequestTypeModel")
            append(')') }

    override fun fromJson(reader: JsonReader): SilentPushRequestTypeModel {
        var type: String? = null
        var timestampInSeconds: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("type", "type", reader)
                // The error helpers receive both the Kotlin name and the JSON key, so failures on
                // "timestamp" still name timestampInSeconds.
                1 -> timestampInSeconds = longAdapter.fromJson(reader) ?: throw
                        MoshiErrors.unexpectedNull("timestampInSeconds", "timestamp", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Either field missing throws missingProperty; for example {"type":"x"} alone fails on
        // timestampInSeconds.
        return SilentPushRequestTypeModel(
                type = type ?: throw MoshiErrors.missingProperty("type", "type", reader),
                timestampInSeconds = timestampInSeconds ?: throw MoshiErrors.missingProperty("timestampInSeconds",
                "timestamp", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SilentPushRequestTypeModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestampInSeconds)
        writer.endObject()
    }
}
