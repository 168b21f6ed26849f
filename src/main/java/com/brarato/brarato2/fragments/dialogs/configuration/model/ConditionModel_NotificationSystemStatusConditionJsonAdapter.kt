/*
 * Maps ConditionModel.NotificationSystemStatusCondition to a JSON object with one boolean "value"
 * entry, and maps such an object back. Both directions use the same boolean adapter, which is
 * obtained from the Moshi instance at construction. fromJson requires the key to be present and
 * non-null.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

public class ConditionModel_NotificationSystemStatusConditionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConditionModel.NotificationSystemStatusCondition>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "value")

  override fun fromJson(reader: JsonReader): ConditionModel.NotificationSystemStatusCondition {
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
    return ConditionModel.NotificationSystemStatusCondition(
        value_ ?: throw JsonErrors.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value: ConditionModel.NotificationSystemStatusCondition?) {
    // Writing a null condition fails outright; callers that need null output must use the adapter
    // returned by nullSafe().
    if (value  == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    booleanAdapter.toJson(writer, value.value)
    writer.endObject()
  }

  /**
   * The initial capacity of 70 equals the length of the resulting text: 21 characters for
   * "GeneratedJsonAdapter(", 48 for the type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(70) {
      append("GeneratedJsonAdapter(").append("ConditionModel.NotificationSystemStatusCondition").append(')')
  }
}
