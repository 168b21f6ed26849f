/*
 * Converts ConditionModel.OnboardingNotificationsScreenCompletedCondition to and from {"value":
 * <boolean>} through Moshi. A single boolean adapter and a single-name options table are built in
 * the constructor and shared by both methods. Parsing fails if the key is absent or null.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

public class ConditionModel_OnboardingNotificationsScreenCompletedConditionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConditionModel.OnboardingNotificationsScreenCompletedCondition>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "value")

  override fun fromJson(reader: JsonReader): ConditionModel.OnboardingNotificationsScreenCompletedCondition {
    // Holds the last "value" read, so duplicates overwrite it: {"value": false, "value": true}
    // yields true.
    var value_: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> value_ = booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("value__",
            "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ConditionModel.OnboardingNotificationsScreenCompletedCondition(
        value_ ?: throw JsonErrors.missingProperty("value__", "value", reader)
    )
  }

  /**
   * Writes exactly {"value": <flag>}, the shape fromJson expects, so the output parses back to a
   * condition with the same flag.
   */
  override fun toJson(writer: JsonWriter,
      value: ConditionModel.OnboardingNotificationsScreenCompletedCondition?) {
    if (value  == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    booleanAdapter.toJson(writer, value.value)
    writer.endObject()
  }

  /**
   * Capacity 84 = 21 for "GeneratedJsonAdapter(" + 62 for the type name + 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(84) {
      append("GeneratedJsonAdapter(").append("ConditionModel.OnboardingNotificationsScreenCompletedCondition").append(')')
  }
}
