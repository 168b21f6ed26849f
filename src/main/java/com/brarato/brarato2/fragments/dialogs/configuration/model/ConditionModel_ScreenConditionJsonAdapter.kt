/*
 * Converts ConditionModel.ScreenCondition to and from a JSON object whose single required key,
 * value, is a list of strings. Reading fails on a missing or null value and skips any other key;
 * writing emits only value.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ConditionModel_ScreenConditionJsonAdapter(moshi: Moshi) : JsonAdapter<ConditionModel.ScreenCondition>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")

    /**
     * Parameterized as List<String> so that the element type reaches Moshi's adapter lookup.
     */
    private val valueAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "value",
    )

    override fun fromJson(reader: JsonReader): ConditionModel.ScreenCondition {
        var value_: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array reads as an empty list and is accepted; only a null or absent
                // value throws.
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
        return ConditionModel.ScreenCondition(
            value = value_ ?: throw MoshiErrors.missingProperty("value__", "value", reader),
        )
    }

    /**
     * toJson writes the list through the same adapter used for reading, so a round trip keeps the
     * strings in their order.
     */
    override fun toJson(writer: JsonWriter, value_: ConditionModel.ScreenCondition?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    /**
     * 52 is 21 + 30 + 1, the lengths of the prefix, the type name and the closing parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("ConditionModel.ScreenCondition")
            .append(')')
    }
}
