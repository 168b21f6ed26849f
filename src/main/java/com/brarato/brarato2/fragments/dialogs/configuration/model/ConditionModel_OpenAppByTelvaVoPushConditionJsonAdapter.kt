/*
 * Reads and writes ConditionModel.OpenAppByTelvaVoPushCondition as a JSON object with one boolean
 * "value" field. fromJson skips unknown entries and insists on a non-null "value". toJson rejects
 * a null condition and writes the single field.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

public class ConditionModel_OpenAppByTelvaVoPushConditionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConditionModel.OpenAppByTelvaVoPushCondition>() {
  /**
   * Single-entry table: selectName returns index 0 for "value" and -1 for every other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "value")

  override fun fromJson(reader: JsonReader): ConditionModel.OpenAppByTelvaVoPushCondition {
    var value_: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value throws here, while an unknown name falls through to the -1 branch, which
        // discards both the name and its value.
        0 -> value_ = booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("value__", "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ConditionModel.OpenAppByTelvaVoPushCondition(
        value_ ?: throw JsonErrors.missingProperty("value__", "value", reader)
    )
  }

  /**
   * A null condition raises NullPointerException; use nullSafe() on this adapter when nulls must
   * be written.
   */
  override fun toJson(writer: JsonWriter,
      value: ConditionModel.OpenAppByTelvaVoPushCondition?) {
    if (value  == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    booleanAdapter.toJson(writer, value.value)
    writer.endObject()
  }

  /**
   * The 66-character result fits within the initial capacity of 70, so the builder does not need
   * to grow.
   */
  public override fun toString(): String = buildString(70) {
      append("GeneratedJsonAdapter(").append("ConditionModel.OpenAppByTelvaVoPushCondition").append(')')
  }
}
