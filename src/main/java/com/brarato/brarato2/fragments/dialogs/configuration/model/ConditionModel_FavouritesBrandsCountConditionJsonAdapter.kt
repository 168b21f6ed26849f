/*
 * Moshi adapter for FavouritesBrandsCountCondition, an object of three optional integers: value,
 * min and max. No field is required, so any object, even {}, reads successfully. Unknown names are
 * skipped, and the last occurrence of a repeated name wins.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.FavouritesBrandsCountCondition
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class ConditionModel_FavouritesBrandsCountConditionJsonAdapter(moshi: Moshi) :
  JsonAdapter<FavouritesBrandsCountCondition>() {
  /**
   * Index 0 is value, 1 is min and 2 is max, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "min", "max")

  /**
   * Shared by all three fields; JSON null maps to a Kotlin null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "value")

  override fun fromJson(reader: JsonReader): FavouritesBrandsCountCondition {
    var value: Int? = null
    var min: Int? = null
    var max: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The loop consumes name-value pairs until the object ends, so field order in the JSON does
      // not matter.
      when (reader.selectName(options)) {
        0 -> value = nullableIntAdapter.fromJson(reader)
        1 -> min = nullableIntAdapter.fromJson(reader)
        2 -> max = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the whole value of an unknown name, including nested arrays or
          // objects.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No missing-field checks apply. For example, {"min":3} gives value null, min 3, max null.
    return FavouritesBrandsCountCondition(
        value = value,
        min = min,
        max = max
    )
  }

  /**
   * Null input throws; use nullSafe() for nullable output.
   */
  override fun toJson(writer: JsonWriter, value_: FavouritesBrandsCountCondition?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    nullableIntAdapter.toJson(writer, value_.value)
    writer.name("min")
    nullableIntAdapter.toJson(writer, value_.min)
    writer.name("max")
    nullableIntAdapter.toJson(writer, value_.max)
    writer.endObject()
  }

  /**
   * 67 = 21 for the prefix + 45 for the type name + 1 for ")".
   */
  override fun toString(): String = buildString(67) {
      append("GeneratedJsonAdapter(").append("ConditionModel.FavouritesBrandsCountCondition").append(')')
    }
}
