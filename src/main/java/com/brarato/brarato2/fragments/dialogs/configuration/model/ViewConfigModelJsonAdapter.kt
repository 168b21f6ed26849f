/*
 * Reads and writes ViewConfigModel as a JSON object with required keys name and condition.
 * fromJson collects both into locals, skipping unknown keys, and throws if either is null or
 * missing. toJson writes name then condition.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ViewConfigModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ViewConfigModel>() {
  /**
   * Index 0 is name and 1 is condition, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "condition")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val conditionAdapter: JsonAdapter<ConditionModel> =
      moshi.adapter(ConditionModel::class.java, emptySet(), "condition")

  public override fun fromJson(reader: JsonReader): ViewConfigModel {
    var name: String? = null
    var condition: ConditionModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for name or condition throws immediately. A repeated key replaces the
        // earlier value.
        0 -> name = stringAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("name", "name", reader)
        1 -> condition = conditionAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("condition",
            "condition", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared throws here after the object is closed. For example, {"name":"x"}
    // fails on condition.
    return ViewConfigModel(
        name = name ?: throw MoshiErrors.missingProperty("name", "name", reader),
        condition = condition ?: throw MoshiErrors.missingProperty("condition", "condition", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ViewConfigModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("condition")
    conditionAdapter.toJson(writer, value_.condition)
    writer.endObject()
  }

  /**
   * Capacity 37 is 21 prefix characters, 15 for the class name and the closing parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ViewConfigModel").append(')') }
}
