/*
 * Converts ConditionModel.LocationDistanceChangeMetersCondition to and from a JSON object with
 * optional value, min and max keys, all read and written as nullable Float through one shared
 * adapter. Reading keeps the last value seen for each key and skips unknown keys; writing emits
 * the three keys in the same order.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConditionModel_LocationDistanceChangeMetersConditionJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConditionModel.LocationDistanceChangeMetersCondition>() {
    /**
     * Indices 0, 1 and 2 in fromJson's when correspond to these names in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value", "min", "max")

    private val valueAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "value")

    override fun fromJson(reader: JsonReader): ConditionModel.LocationDistanceChangeMetersCondition {
        var value: Float? = null
        var min: Float? = null
        var max: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing key or an explicit null leaves the field null. No key is required, so
                // {} yields a condition with all three fields null.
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
        return ConditionModel.LocationDistanceChangeMetersCondition(
            value = value,
            min = min,
            max = max,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConditionModel.LocationDistanceChangeMetersCondition?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each field is written even when it is null; whether the name and null reach the output
        // depends on the writer's serializeNulls setting.
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.name("min")
        valueAdapter.toJson(writer, value_.min)
        writer.name("max")
        valueAdapter.toJson(writer, value_.max)
        writer.endObject()
    }

    override fun toString(): String = buildString(74) {
        append("GeneratedJsonAdapter(").append("ConditionModel.LocationDistanceChangeMetersCondition")
            .append(')')
    }
}
