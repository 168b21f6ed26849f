/*
 * Converts BrandIsFavouriteCondition to and from a one-field JSON object whose "value" is a
 * boolean. Reading {"value":false} gives a condition holding false.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.squareup.moshi.internal.Util as JsonErrors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConditionModel_BrandIsFavouriteConditionJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConditionModel.BrandIsFavouriteCondition>() {
    /**
     * The only known key is "value", at index 0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(),
        "value",
    )

    /**
     * Capacity 62 is 21 for the prefix, plus 40 for the type name, plus 1 for the bracket.
     */
    override fun toString(): String = StringBuilder(62)
        .append("GeneratedJsonAdapter(")
        .append("ConditionModel.BrandIsFavouriteCondition")
        .append(')')
        .toString()

    override fun fromJson(reader: JsonReader): ConditionModel.BrandIsFavouriteCondition {
        var value_: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "value" is rejected; when the key repeats, the last value read
                // is kept.
                0 -> value_ = booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                    "value__",
                    "value",
                    reader,
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Other keys are consumed, name and value, and ignored, so extra fields do not
                    // break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without "value" fails here, since the field has no default.
        return ConditionModel.BrandIsFavouriteCondition(
            value_ ?: throw JsonErrors.missingProperty("value__", "value", reader),
        )
    }

    /**
     * Passing null throws; wrap the adapter with nullSafe() to write JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ConditionModel.BrandIsFavouriteCondition?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        booleanAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
