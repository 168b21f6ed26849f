/*
 * Moshi adapter for InteractionCondition, whose single field value is a required list of strings.
 * The list is read and written by a List<String> adapter taken from the Moshi instance. A JSON
 * null, or no value field at all, makes reading fail, and unknown names are skipped.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.squareup.moshi.internal.Util
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.InteractionCondition
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused")
class ConditionModel_InteractionConditionJsonAdapter(moshi: Moshi) : JsonAdapter<InteractionCondition>() {
  /**
   * Only one name is known, so selectName returns either 0 or -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  /**
   * The parameterized type lets Moshi supply an adapter for List<String>, not a raw List.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "value")

  override fun fromJson(reader: JsonReader): InteractionCondition {
    var value_: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // {"value":null} throws here, while an empty array [] is accepted as an empty list.
        0 -> value_ = listOfStringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("value__", "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without value, such as {}, throws a missing-property error after endObject.
    return InteractionCondition(
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  /**
   * A null condition throws; nullSafe() is needed to write null.
   */
  override fun toJson(writer: JsonWriter, value_: InteractionCondition?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    listOfStringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  /**
   * 21 + 35 + 1 = 57, the exact length of the built string.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("ConditionModel.InteractionCondition").append(')')
    }
}
