/*
 * Reads and writes a ShowedInSessionCondition as a JSON object holding a required string key and a
 * required boolean value. Parsing keeps each field in a nullable local. It throws on an explicit
 * null when the field is read, and on an absent field once the object is closed. Serializing
 * writes key and value in that order.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiErrors

class ConditionModel_ShowedInSessionConditionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConditionModel.ShowedInSessionCondition>() {
    /**
     * Position 0 is key and position 1 is value, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "key"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!, emptySet(), "value"
    )

    override fun toString(): String =
        buildString(61) {
            append("GeneratedJsonAdapter(").append("ConditionModel.ShowedInSessionCondition").append(')')
        }

    override fun fromJson(reader: JsonReader): ConditionModel.ShowedInSessionCondition {
        reader.beginObject()
        var key__: String? = null
        var value2__: Boolean? = null
        while (reader.hasNext()) {
            // A name seen twice is read twice, and the later value replaces the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    key__ = stringAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                        "key", "key", reader
                    )
                }

                1 -> {
                    value2__ = booleanAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                        "value__", "value", reader
                    )
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = ConditionModel.ShowedInSessionCondition(
            key = key__ ?: throw MoshiErrors.missingProperty("key", "key", reader),
            value = value2__ ?: throw MoshiErrors.missingProperty("value__", "value", reader),
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: ConditionModel.ShowedInSessionCondition?) {
        // The adapter itself rejects null, so callers that need a nullable value must wrap it with
        // nullSafe, as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("value")
        booleanAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
