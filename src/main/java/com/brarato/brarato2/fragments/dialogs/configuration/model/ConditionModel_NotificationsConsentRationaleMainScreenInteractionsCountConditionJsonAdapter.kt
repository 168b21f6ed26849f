/*
 * Converts ConditionModel.NotificationsConsentRationaleMainScreenInteractionsCountCondition to and
 * from JSON with optional Int keys value, min and max, which share one boxed Int adapter. fromJson
 * collects keys in any order, skips unknown ones, and builds the condition after the object
 * closes. toJson writes the three keys in a fixed order.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConditionModel_NotificationsConsentRationaleMainScreenInteractionsCountConditionJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConditionModel.NotificationsConsentRationaleMainScreenInteractionsCountCondition>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value", "min", "max")

    /**
     * The boxed Int type lets a JSON null read as null. A non-integer number such as 2.5 makes the
     * read fail rather than being truncated.
     */
    private val valueAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "value")

    override fun fromJson(reader: JsonReader): ConditionModel.NotificationsConsentRationaleMainScreenInteractionsCountCondition {
        var value: Int? = null
        var min: Int? = null
        var max: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Repeated keys overwrite earlier ones, so {"value":1,"value":3} yields value 3.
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
        return ConditionModel.NotificationsConsentRationaleMainScreenInteractionsCountCondition(
            value = value,
            min = min,
            max = max,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ConditionModel.NotificationsConsentRationaleMainScreenInteractionsCountCondition?,
    ) {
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
     * The capacity of 102 is the label's exact length: 21 characters of prefix, 80 of type name
     * and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(102) {
        append("GeneratedJsonAdapter(").append("ConditionModel.NotificationsConsentRationaleMainScreenInteractionsCountCondition")
            .append(')')
    }
}
