/*
 * Handles JSON conversion for ConditionModel.OnboardingLocationScreenCompletedCondition, whose
 * JSON form is an object with one boolean "value" entry. fromJson scans the entries and skips
 * unknown ones, then builds the condition only if "value" was found. toJson writes that one entry
 * back.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

public class ConditionModel_OnboardingLocationScreenCompletedConditionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConditionModel.OnboardingLocationScreenCompletedCondition>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  /**
   * Adapter for the primitive boolean type; fromJson uses it to parse the "value" entry, and
   * toJson uses it to write that entry.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "value")

  override fun fromJson(reader: JsonReader): ConditionModel.OnboardingLocationScreenCompletedCondition {
    var value_: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null, as in {"value": null}, throws at once, so a condition is never built from a null
        // flag.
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
    return ConditionModel.OnboardingLocationScreenCompletedCondition(
        value_ ?: throw JsonErrors.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value: ConditionModel.OnboardingLocationScreenCompletedCondition?) {
    if (value  == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    booleanAdapter.toJson(writer, value.value)
    writer.endObject()
  }

  /**
   * Capacity 79 = 21 prefix characters + 57 for the qualified type name + 1 for the closing
   * parenthesis, which is exactly the length of the text.
   */
  public override fun toString(): String = buildString(79) {
      append("GeneratedJsonAdapter(").append("ConditionModel.OnboardingLocationScreenCompletedCondition").append(')')
  }
}
