/*
 * Reads and writes OnboardingScreenConfigModel.Favourites as a JSON object with a required integer
 * brandCount and an optional condition. fromJson gathers both into locals, skips unknown keys and
 * builds the object after endObject. toJson always writes both keys.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.squareup.moshi.internal.Util as MoshiErrors
import com.brarato.brarato2.fragments.dialogs.configuration.model.OnboardingScreenConfigModel.Favourites
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class OnboardingScreenConfigModel_FavouritesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Favourites>() {
  private val options: JsonReader.Options = JsonReader.Options.of("brandCount", "condition")

  private val brandCountAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "brandCount")

  private val conditionAdapter: JsonAdapter<ConditionModel?> =
      moshi.adapter(ConditionModel::class.java, emptySet(), "condition")

  public override fun fromJson(reader: JsonReader): Favourites {
    // brandCount is held as a nullable Int so an absent key can be detected after the loop. For
    // example, {} throws a missing-property error, while {"brandCount":3} gives brandCount 3 and
    // condition null.
    var brandCount: Int? = null
    var condition: ConditionModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> brandCount = brandCountAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("brandCount",
            "brandCount", reader)
        // Unlike brandCount, no null check applies here. Whatever the condition adapter returns is
        // kept, and an absent key leaves condition null.
        1 -> condition = conditionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Favourites(
        brandCount = brandCount ?: throw MoshiErrors.missingProperty("brandCount", "brandCount", reader),
        condition = condition
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Favourites?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brandCount")
    brandCountAdapter.toJson(writer, value_.brandCount)
    writer.name("condition")
    conditionAdapter.toJson(writer, value_.condition)
    writer.endObject()
  }

  /**
   * Capacity 60 is 21 prefix characters, plus 38 for the nested class name, plus the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("OnboardingScreenConfigModel.Favourites").append(')')
      }
}
