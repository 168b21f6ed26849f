/*
 * Converts a ConditionModel.GdprStatusCondition to and from a JSON object of the form {"value":
 * <boolean>} using Moshi. fromJson and toJson share the name options and the boolean adapter that
 * the constructor builds once, so whatever toJson writes, fromJson reads back to a condition with
 * the same flag.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

public class ConditionModel_GdprStatusConditionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConditionModel.GdprStatusCondition>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "value")

  override fun fromJson(reader: JsonReader): ConditionModel.GdprStatusCondition {
    // Stays null until a "value" entry is read; if the key appears twice, the later entry
    // overwrites the earlier one.
    var value_: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> value_ = booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("value__", "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "value" key, as in {} or {"other": 1}, ends here with a missing-property error
    // rather than a default of false.
    return ConditionModel.GdprStatusCondition(
        value_ ?: throw JsonErrors.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ConditionModel.GdprStatusCondition?) {
    if (value  == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    booleanAdapter.toJson(writer, value.value)
    writer.endObject()
  }

  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("ConditionModel.GdprStatusCondition").append(')')
  }
}
