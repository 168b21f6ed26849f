/*
 * Moshi adapter for DayCheckCondition with the same shape as the count condition: key is required,
 * while value, min and max are nullable integers. fromJson collects fields in any order, ignores
 * unknown names, and validates key only after endObject. toJson always writes key, value, min and
 * max in that order.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.squareup.moshi.internal.Util
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.DayCheckCondition
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class ConditionModel_DayCheckConditionJsonAdapter(moshi: Moshi) : JsonAdapter<DayCheckCondition>() {
  /**
   * The position in this list is the number selectName returns, which picks the branch in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "value", "min", "max")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  /**
   * Non-integer JSON for value, min or max makes this adapter throw, while null passes through as
   * null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "value")

  override fun fromJson(reader: JsonReader): DayCheckCondition {
    var key: String? = null
    var value: Int? = null
    var min: Int? = null
    var max: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // {"key":null} fails here with an unexpected-null error naming key.
        0 -> key = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("key", "key", reader)
        // Omitting value, min or max is allowed; each stays at its initial null.
        1 -> value = nullableIntAdapter.fromJson(reader)
        2 -> min = nullableIntAdapter.fromJson(reader)
        3 -> max = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The only required check is key. For example, {"key":"d","max":7,"extra":1} yields key "d",
    // max 7, and value and min null, with extra skipped.
    return DayCheckCondition(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        value = value,
        min = min,
        max = max
    )
  }

  /**
   * Null input is refused; wrap with nullSafe() to serialize null.
   */
  override fun toJson(writer: JsonWriter, value_: DayCheckCondition?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("value")
    nullableIntAdapter.toJson(writer, value_.value)
    writer.name("min")
    nullableIntAdapter.toJson(writer, value_.min)
    writer.name("max")
    nullableIntAdapter.toJson(writer, value_.max)
    writer.endObject()
  }

  /**
   * The capacity is the exact length: 21 + 32 + 1 = 54.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("ConditionModel.DayCheckCondition").append(')')
    }
}
