/*
 * Converts a ShowedCondition to and from a JSON object with a string key and a boolean value, both
 * required. fromJson reads the fields in any order and rejects an explicit null as soon as it is
 * read. After the closing brace it rejects a missing field. toJson writes key and then value.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiErrors

class ConditionModel_ShowedConditionJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConditionModel.ShowedCondition>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "key"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!, emptySet(), "value"
    )

    override fun toString(): String =
        buildString(52) {
            append("GeneratedJsonAdapter(").append("ConditionModel.ShowedCondition").append(')')
        }

    override fun fromJson(reader: JsonReader): ConditionModel.ShowedCondition {
        reader.beginObject()
        var key__: String? = null
        var value2__: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    key__ = stringAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                        "key", "key", reader
                    )
                }

                1 -> {
                    // A null from the boolean adapter is rejected with an error naming the
                    // property value__ and the JSON name value.
                    value2__ = booleanAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                        "value__", "value", reader
                    )
                }

                -1 -> {
                    // selectName does not consume an unmatched name, so the name and its value are
                    // both skipped and unknown fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-field checks run only here, after endObject, so the error is raised only
        // once the whole object has been read.
        val result = ConditionModel.ShowedCondition(
            key = key__ ?: throw MoshiErrors.missingProperty("key", "key", reader),
            value = value2__ ?: throw MoshiErrors.missingProperty("value__", "value", reader),
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: ConditionModel.ShowedCondition?) {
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
