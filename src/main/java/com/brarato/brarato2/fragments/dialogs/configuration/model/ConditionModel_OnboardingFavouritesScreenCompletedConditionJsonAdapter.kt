/*
 * Turns ConditionModel.OnboardingFavouritesScreenCompletedCondition into a JSON object holding a
 * single boolean under "value", and rebuilds the condition from such an object. The constructor
 * prepares the name options and the boolean adapter once. Both methods then reuse them, which
 * keeps the written and the expected shapes identical.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

public class ConditionModel_OnboardingFavouritesScreenCompletedConditionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConditionModel.OnboardingFavouritesScreenCompletedCondition>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "value")

  override fun fromJson(reader: JsonReader): ConditionModel.OnboardingFavouritesScreenCompletedCondition {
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
    // Consumes the closing brace; input that is not an object has already failed at beginObject.
    reader.endObject()
    return ConditionModel.OnboardingFavouritesScreenCompletedCondition(
        value_ ?: throw JsonErrors.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value: ConditionModel.OnboardingFavouritesScreenCompletedCondition?) {
    if (value  == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The "value" key is written every time, whether the flag is true or false, so output always
    // contains the key that fromJson requires.
    writer.beginObject()
    writer.name("value")
    booleanAdapter.toJson(writer, value.value)
    writer.endObject()
  }

  public override fun toString(): String = buildString(81) {
      append("GeneratedJsonAdapter(").append("ConditionModel.OnboardingFavouritesScreenCompletedCondition").append(')')
  }
}
