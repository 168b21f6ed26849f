/*
 * Maps a GradientBackground to and from a JSON object with the keys "type" and "properties". The
 * JSON key "type" is stored in the gradientType property, and it is read and written by an Int
 * adapter. The properties value is handed to the GradientProperties adapter from the same Moshi
 * instance. Both keys are required. A null value fails while the object is being read, and an
 * absent key fails once the object has been closed.
 */
package com.brarato.api.model.skin.background

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

public class GradientBackgroundJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GradientBackground>() {
  /**
   * Index 0 stands for "type" and index 1 for "properties", and the branches of fromJson depend on
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "properties")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "gradientType")

  private val gradientPropertiesAdapter: JsonAdapter<GradientProperties> = moshi.adapter(GradientProperties::class.java,
      emptySet(), "properties")

  public override fun toString(): String = "GeneratedJsonAdapter(GradientBackground)"

  public override fun fromJson(reader: JsonReader): GradientBackground {
    var gradientType: Int? = null
    var properties: GradientProperties? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // unexpectedNull is given "gradientType" as the property name and "type" as the JSON name,
        // so its error can name both.
        0 -> gradientType = intAdapter.fromJson(reader) ?: throw unexpectedNull("gradientType",
            "type", reader)
        1 -> properties = gradientPropertiesAdapter.fromJson(reader) ?: throw unexpectedNull("properties",
            "properties", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName drops the unknown key and skipValue drops its value, which leaves the reader
          // at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked only here, after endObject, so the key order in the input does not
    // matter.
    return GradientBackground(
        gradientType = gradientType ?: throw missingProperty("gradientType", "type", reader),
        properties = properties ?: throw missingProperty("properties", "properties", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GradientBackground?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    // gradientType is written under "type", the same key that fromJson reads it from.
    intAdapter.toJson(writer, value_.gradientType)
    writer.name("properties")
    gradientPropertiesAdapter.toJson(writer, value_.properties)
    writer.endObject()
  }
}
