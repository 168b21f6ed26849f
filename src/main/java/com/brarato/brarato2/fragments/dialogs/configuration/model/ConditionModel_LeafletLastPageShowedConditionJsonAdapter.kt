/*
 * Reads and writes ConditionModel.LeafletLastPageShowedCondition as a one-field JSON object whose
 * "value" key holds a boolean. The constructor builds the boolean adapter and the name options
 * once. fromJson then walks the object's entries, and toJson emits that same single key.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

public class ConditionModel_LeafletLastPageShowedConditionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConditionModel.LeafletLastPageShowedCondition>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "value")

  override fun fromJson(reader: JsonReader): ConditionModel.LeafletLastPageShowedCondition {
    var value_: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null under "value" is rejected here instead of being stored, so value_ can still
        // be null after the loop only if the key never appeared.
        0 -> value_ = booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("value__", "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Each unknown key is consumed along with its whole value, nested objects included, so
          // extra fields in the JSON do not stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ConditionModel.LeafletLastPageShowedCondition(
        value_ ?: throw JsonErrors.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value: ConditionModel.LeafletLastPageShowedCondition?) {
    if (value  == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    booleanAdapter.toJson(writer, value.value)
    writer.endObject()
  }

  public override fun toString(): String = buildString(67) {
      append("GeneratedJsonAdapter(").append("ConditionModel.LeafletLastPageShowedCondition").append(')')
  }
}
