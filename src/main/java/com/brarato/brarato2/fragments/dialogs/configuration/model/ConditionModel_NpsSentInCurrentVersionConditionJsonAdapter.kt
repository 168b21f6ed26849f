/*
 * Serializes ConditionModel.NpsSentInCurrentVersionCondition as {"value": <boolean>} and parses
 * that shape back with Moshi. The prepared options drive name matching in fromJson. The boolean
 * adapter reads and writes the flag in both directions.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

public class ConditionModel_NpsSentInCurrentVersionConditionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConditionModel.NpsSentInCurrentVersionCondition>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "value")

  override fun fromJson(reader: JsonReader): ConditionModel.NpsSentInCurrentVersionCondition {
    var value_: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName yields 0 for "value", the only option, and -1 for any other name; on -1 the
      // name is left unread, which is why skipName comes before skipValue.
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
    // For input {}, the loop body never runs and value_ stays null, so a missing-property error is
    // thrown here instead of a condition being built.
    return ConditionModel.NpsSentInCurrentVersionCondition(
        value_ ?: throw JsonErrors.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value: ConditionModel.NpsSentInCurrentVersionCondition?) {
    if (value  == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    booleanAdapter.toJson(writer, value.value)
    writer.endObject()
  }

  public override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("ConditionModel.NpsSentInCurrentVersionCondition").append(')')
  }
}
