/*
 * Moshi adapter for BooleanCheckCondition, whose key string and value boolean are both required. A
 * field given as JSON null fails as soon as it is read. A field never seen fails after the object
 * ends, through missingProperty. Unknown names are skipped, so only these two fields reach the
 * result.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.squareup.moshi.internal.Util
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.BooleanCheckCondition
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class ConditionModel_BooleanCheckConditionJsonAdapter(moshi: Moshi) : JsonAdapter<BooleanCheckCondition>() {
  /**
   * Index 0 is key and index 1 is value; the branches below rely on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "value")

  override fun fromJson(reader: JsonReader): BooleanCheckCondition {
    var key: String? = null
    var value_: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // {"key":null} throws at once instead of waiting for the final check.
        0 -> key = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("key", "key", reader)
        // The value is read with the non-null Boolean adapter, so a number or string here fails
        // rather than being coerced.
        1 -> value_ = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("value__", "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run only after the whole object is read. For example, {"key":"k"} throws a
    // missing-property error for value, while {"key":"k","value":true} succeeds.
    return BooleanCheckCondition(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  /**
   * Both fields are always written, in key-then-value order.
   */
  override fun toJson(writer: JsonWriter, value_: BooleanCheckCondition?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("value")
    booleanAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  /**
   * 21 + 36 + 1 = 58 characters, the exact length of the result.
   */
  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("ConditionModel.BooleanCheckCondition").append(')')
    }
}
