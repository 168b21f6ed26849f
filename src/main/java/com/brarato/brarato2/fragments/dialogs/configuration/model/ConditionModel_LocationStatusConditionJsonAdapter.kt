/*
 * Converts ConditionModel.LocationStatusCondition to and from a JSON object whose only key, value,
 * holds a list of strings. The key is required, so reading fails if it is absent or null; unknown
 * keys are skipped.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ConditionModel_LocationStatusConditionJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConditionModel.LocationStatusCondition>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")

    /**
     * Types.newParameterizedType builds List<String> at runtime so Moshi can find a list adapter
     * for String elements; the plain List class alone would not carry the element type.
     */
    private val valueAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "value",
    )

    override fun fromJson(reader: JsonReader): ConditionModel.LocationStatusCondition {
        var value_: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for value throws here, while a missing value is caught after the
                // loop, so both cases fail but with different messages.
                0 ->
                    value_ = valueAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                        "value__",
                        "value",
                        reader,
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConditionModel.LocationStatusCondition(
            value = value_ ?: throw MoshiErrors.missingProperty("value__", "value", reader),
        )
    }

    /**
     * A null value_ throws, so callers that need null support must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ConditionModel.LocationStatusCondition?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("ConditionModel.LocationStatusCondition")
            .append(')')
    }
}
