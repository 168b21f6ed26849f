/*
 * Reads and writes OnboardingScreenConfigModel.Notifications as a JSON object holding one optional
 * key, condition. Unknown keys are skipped. An object without condition still builds, with
 * condition left null, and toJson always writes the condition key.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.brarato.brarato2.fragments.dialogs.configuration.model.OnboardingScreenConfigModel.Notifications
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class OnboardingScreenConfigModel_NotificationsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Notifications>() {
  private val options: JsonReader.Options = JsonReader.Options.of("condition")

  private val conditionAdapter: JsonAdapter<ConditionModel?> =
      moshi.adapter(ConditionModel::class.java, emptySet(), "condition")

  public override fun fromJson(reader: JsonReader): Notifications {
    var condition: ConditionModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No null check here, unlike required fields elsewhere, so a null result from the
        // condition adapter is kept as is.
        0 -> condition = conditionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown value must be consumed too, or the next loop pass would read it as a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Notifications(
        condition = condition
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Notifications?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("condition")
    conditionAdapter.toJson(writer, value_.condition)
    writer.endObject()
  }

  /**
   * Capacity 63 is 21 prefix characters, 41 for the class name and the closing parenthesis.
   */
  public override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("OnboardingScreenConfigModel.Notifications").append(')') }
}
