/*
 * Converts ConditionModel.NotificationsConsentRationalesShowedHoursCondition to and from a JSON
 * object with optional value, min and max keys, all nullable Long. Reading tolerates missing, null
 * or unknown keys and keeps the last occurrence of each key; writing emits value, min and max in
 * that order.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConditionModel_NotificationsConsentRationalesShowedHoursConditionJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConditionModel.NotificationsConsentRationalesShowedHoursCondition>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value", "min", "max")

    /**
     * Long rather than Int, so numbers beyond the Int range, such as 3000000000, are read without
     * overflow.
     */
    private val valueAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "value")

    override fun fromJson(reader: JsonReader): ConditionModel.NotificationsConsentRationalesShowedHoursCondition {
        var value: Long? = null
        var min: Long? = null
        var max: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branch indices follow the name order in options: 0 is value, 1 is min and 2 is max.
            when (reader.selectName(options)) {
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
        return ConditionModel.NotificationsConsentRationalesShowedHoursCondition(
            value = value,
            min = min,
            max = max,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ConditionModel.NotificationsConsentRationalesShowedHoursCondition?,
    ) {
        // A null value_ throws a NullPointerException; this adapter never writes a top-level null
        // itself.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
     * 87 is 21 for the prefix, 65 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(87) {
        append("GeneratedJsonAdapter(").append("ConditionModel.NotificationsConsentRationalesShowedHoursCondition")
            .append(')')
    }
}
