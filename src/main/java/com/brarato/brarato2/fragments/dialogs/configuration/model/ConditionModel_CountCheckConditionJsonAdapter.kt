/*
 * Moshi adapter for CountCheckCondition: a required key string plus optional integers value, min
 * and max. Reading loops over the object's names, fills local variables by option index, skips
 * unknown names, and checks only key at the end. Writing emits all four names in a fixed order.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.squareup.moshi.internal.Util
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.CountCheckCondition
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class ConditionModel_CountCheckConditionJsonAdapter(moshi: Moshi) : JsonAdapter<CountCheckCondition>() {
  /**
   * Indexes 0 to 3 map to key, value, min and max; the when in fromJson must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "value", "min", "max")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  /**
   * One adapter serves value, min and max, and each accepts JSON null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "value")

  override fun fromJson(reader: JsonReader): CountCheckCondition {
    var key: String? = null
    var value: Int? = null
    var min: Int? = null
    var max: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Key may be absent until the end, but an explicit null is rejected immediately.
        0 -> key = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("key", "key", reader)
        // A later duplicate name overwrites the earlier value, because each branch simply
        // reassigns.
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
    // For example, {"key":"k","min":2} gives key "k", min 2, and value and max null. {"min":2}
    // throws because key is missing.
    return CountCheckCondition(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        value = value,
        min = min,
        max = max
    )
  }

  /**
   * A null condition throws NullPointerException; nullSafe() is the way to allow null.
   */
  override fun toJson(writer: JsonWriter, value_: CountCheckCondition?) {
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
   * 56 = 21 for the prefix + 34 for the type name + 1 for ")".
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("ConditionModel.CountCheckCondition").append(')')
    }
}
