/*
 * Reads and writes OnboardingScreenConfigModel.Location as a JSON object whose only known key is
 * the optional condition. Other keys are skipped, and since nothing is required, an empty object
 * {} yields a Location with a null condition.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.brarato.brarato2.fragments.dialogs.configuration.model.OnboardingScreenConfigModel.Location
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class OnboardingScreenConfigModel_LocationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Location>() {
  private val options: JsonReader.Options = JsonReader.Options.of("condition")

  private val conditionAdapter: JsonAdapter<ConditionModel?> =
      moshi.adapter(ConditionModel::class.java, emptySet(), "condition")

  public override fun fromJson(reader: JsonReader): Location {
    var condition: ConditionModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The adapter's result is stored without a null check, so a null condition is accepted.
        0 -> condition = conditionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Location(
        condition = condition
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Location?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("condition")
    conditionAdapter.toJson(writer, value_.condition)
    writer.endObject()
  }

  /**
   * Capacity 58 is 21 prefix characters, 36 for the class name and 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("OnboardingScreenConfigModel.Location").append(')') }
}
