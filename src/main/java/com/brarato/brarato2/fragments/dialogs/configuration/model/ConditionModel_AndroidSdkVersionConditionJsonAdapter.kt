/*
 * Moshi adapter for AndroidSdkVersionCondition as a JSON object with three optional integer
 * fields: value, min and max. Fields are matched by their index in options. Names it does not know
 * are skipped. An absent field or a JSON null leaves that property null, so {} reads as a
 * condition with all three null.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.AndroidSdkVersionCondition
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class ConditionModel_AndroidSdkVersionConditionJsonAdapter(moshi: Moshi) : JsonAdapter<AndroidSdkVersionCondition>() {
  /**
   * Index order here (0 value, 1 min, 2 max) is what the branches in fromJson switch on; reorder
   * both together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "min", "max")

  /**
   * A single nullable Int adapter serves all three fields, so a JSON null is accepted for any of
   * them.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "value")

  override fun fromJson(reader: JsonReader): AndroidSdkVersionCondition {
    var value: Int? = null
    var min: Int? = null
    var max: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a name not in options, and leaves that name unread.
      when (reader.selectName(options)) {
        0 -> value = nullableIntAdapter.fromJson(reader)
        1 -> min = nullableIntAdapter.fromJson(reader)
        2 -> max = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value of the unmatched name is dropped whatever its shape, so extra fields from
          // newer data do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AndroidSdkVersionCondition(
        value = value,
        min = min,
        max = max
    )
  }

  override fun toJson(writer: JsonWriter, value_: AndroidSdkVersionCondition?) {
    // A null condition is refused here; callers needing null support wrap the adapter with
    // nullSafe().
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
   * Capacity 63 is the exact length: 21 for "GeneratedJsonAdapter(", 41 for the type name, and 1
   * for ")".
   */
  override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("ConditionModel.AndroidSdkVersionCondition").append(')')
    }
}
