/*
 * Converts a SessionCheckCondition to and from a JSON object with the fields key, value, min and
 * max. fromJson collects the fields in any order into nullable locals and builds the condition
 * after the closing brace, and only key is required. toJson writes all four names in a fixed
 * order.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiErrors

class ConditionModel_SessionCheckConditionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConditionModel.SessionCheckCondition>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is key, 1 is value, 2 is
     * min and 3 is max.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value", "min", "max")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "key"
    )

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType, emptySet(), "value"
    )

    override fun toString(): String =
        buildString(58) {
            append("GeneratedJsonAdapter(").append("ConditionModel.SessionCheckCondition")
                .append(')')
        }

    override fun fromJson(reader: JsonReader): ConditionModel.SessionCheckCondition {
        reader.beginObject()
        var key__: String? = null
        var value2__: Int? = null
        var min__: Int? = null
        var max__: Int? = null
        while (reader.hasNext()) {
            // If a name appears twice, the later read overwrites the earlier one, so the last
            // occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    key__ = stringAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                        "key", "key", reader
                    )
                }

                1 -> value2__ = integerAdapter.fromJson(reader)

                2 -> min__ = integerAdapter.fromJson(reader)

                3 -> max__ = integerAdapter.fromJson(reader)

                -1 -> {
                    // selectName returns -1 without consuming an unmatched name, so both the name
                    // and its value are skipped to keep the reader in step and ignore unknown
                    // fields.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = ConditionModel.SessionCheckCondition(
            key = key__ ?: throw MoshiErrors.missingProperty("key", "key", reader),
            value = value2__,
            min = min__,
            max = max__
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: ConditionModel.SessionCheckCondition?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("value")
        integerAdapter.toJson(writer, value_.value)
        writer.name("min")
        integerAdapter.toJson(writer, value_.min)
        writer.name("max")
        integerAdapter.toJson(writer, value_.max)
        writer.endObject()
    }
}
