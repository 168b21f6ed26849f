/*
 * Reads and writes OnboardingScreenConfigModel.TermsAndPrivacyPolicy as a JSON object with a
 * single optional condition key. Keys other than condition are skipped, nothing is required, and
 * {} produces an instance whose condition is null.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.brarato.brarato2.fragments.dialogs.configuration.model.OnboardingScreenConfigModel.TermsAndPrivacyPolicy
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class OnboardingScreenConfigModel_TermsAndPrivacyPolicyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TermsAndPrivacyPolicy>() {
  private val options: JsonReader.Options = JsonReader.Options.of("condition")

  private val conditionAdapter: JsonAdapter<ConditionModel?> =
      moshi.adapter(ConditionModel::class.java, emptySet(), "condition")

  public override fun fromJson(reader: JsonReader): TermsAndPrivacyPolicy {
    var condition: ConditionModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The value is taken without a null check, so a null result from the condition adapter is
        // allowed.
        0 -> condition = conditionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consuming both name and value keeps the reader positioned for the next hasNext check.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TermsAndPrivacyPolicy(
        condition = condition
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TermsAndPrivacyPolicy?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("condition")
    conditionAdapter.toJson(writer, value_.condition)
    writer.endObject()
  }

  /**
   * Capacity 71 is 21 prefix characters, 49 for the class name and 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(71) {
      append("GeneratedJsonAdapter(").append("OnboardingScreenConfigModel.TermsAndPrivacyPolicy").append(')')
      }
}
