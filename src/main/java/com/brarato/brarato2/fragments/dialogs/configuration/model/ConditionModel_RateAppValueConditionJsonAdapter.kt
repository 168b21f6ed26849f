/*
 * Converts ConditionModel.RateAppValueCondition to and from a JSON object with optional Int keys
 * value, min and max, all read and written through one shared boxed Int adapter. Unknown keys are
 * skipped, absent or null keys leave the field null, and no key is required.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConditionModel_RateAppValueConditionJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConditionModel.RateAppValueCondition>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value", "min", "max")

    private val valueAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "value")

    override fun fromJson(reader: JsonReader): ConditionModel.RateAppValueCondition {
        var value: Int? = null
        var min: Int? = null
        var max: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For {"min":1,"max":5,"extra":true}, the result has value null, min 1 and max 5,
                // and extra is skipped by the -1 branch.
                0 -> value = valueAdapter.fromJson(reader)
                1 -> min = valueAdapter.fromJson(reader)
                2 -> max = valueAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConditionModel.RateAppValueCondition(
            value = value,
            min = min,
            max = max,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConditionModel.RateAppValueCondition?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The three names are written in a fixed order, regardless of the order in which they were
        // read.
        writer.beginObject()
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.name("min")
        valueAdapter.toJson(writer, value_.min)
        writer.name("max")
        valueAdapter.toJson(writer, value_.max)
        writer.endObject()
    }

    /**
     * 58 is 21 + 36 + 1, the lengths of the prefix, the type name and the closing parenthesis.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("ConditionModel.RateAppValueCondition")
            .append(')')
    }
}
