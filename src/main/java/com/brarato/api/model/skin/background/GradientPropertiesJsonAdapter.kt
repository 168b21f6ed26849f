/*
 * Reads and writes GradientProperties as a JSON object with four optional keys. The JSON keys
 * "startColor" and "endColor" are stored in startColorHex and endColorHex, while
 * "percentageRadius" and "vertical" keep their names. Every value goes through a nullable adapter,
 * so both null values and absent keys simply leave the property as null. Unknown keys are skipped,
 * and toJson always hands all four keys to the writer.
 */
package com.brarato.api.model.skin.background

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

public class GradientPropertiesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GradientProperties>() {
  private val options: JsonReader.Options = JsonReader.Options.of("startColor", "endColor",
      "percentageRadius", "vertical")

  /**
   * Passing the String class yields an adapter that accepts a JSON null and returns null, and the
   * two color keys share it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "startColorHex")

  /**
   * javaObjectType asks for the boxed Long, so the adapter can return null for a JSON null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "percentageRadius")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "vertical")

  public override fun toString(): String = "GeneratedJsonAdapter(GradientProperties)"

  /**
   * No property is required: for example, input holding only {"vertical":true} gives null colors,
   * a null radius and vertical set to true.
   */
  public override fun fromJson(reader: JsonReader): GradientProperties {
    var startColorHex: String? = null
    var endColorHex: String? = null
    var percentageRadius: Long? = null
    var vertical: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> startColorHex = nullableStringAdapter.fromJson(reader)
        1 -> endColorHex = nullableStringAdapter.fromJson(reader)
        2 -> percentageRadius = nullableLongAdapter.fromJson(reader)
        3 -> vertical = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Without skipValue, the value of the unknown key would be read as the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GradientProperties(
        startColorHex = startColorHex,
        endColorHex = endColorHex,
        percentageRadius = percentageRadius,
        vertical = vertical
    )
  }

  public override
      /**
       * Null properties still reach the writer as nulls, so whether their keys show up in the
       * output depends on the writer's serializeNulls setting.
       */
      fun toJson(writer: JsonWriter, value_: GradientProperties?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("startColor")
    nullableStringAdapter.toJson(writer, value_.startColorHex)
    writer.name("endColor")
    nullableStringAdapter.toJson(writer, value_.endColorHex)
    writer.name("percentageRadius")
    nullableLongAdapter.toJson(writer, value_.percentageRadius)
    writer.name("vertical")
    nullableBooleanAdapter.toJson(writer, value_.vertical)
    writer.endObject()
  }
}
