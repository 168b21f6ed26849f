/*
 * Maps ContentLocationDetailsApiModel to and from a JSON object with the keys geo, cityName and
 * postCode. The nested geo object goes to a LatLngApiModel adapter taken from the Moshi instance,
 * while one string adapter reads and writes both cityName and postCode. Keys are scanned in any
 * order into nullable locals, and the object is built only after endObject, so a missing key is
 * reported after the whole object has been consumed.
 */
package com.brarato.api.model.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class ContentLocationDetailsApiModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ContentLocationDetailsApiModel>() {
  /**
   * Positions 0, 1 and 2 here are the branch numbers in fromJson; changing the order of the names
   * without the branches would swap fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("geo", "cityName", "postCode")

  private val latLngApiModelAdapter: JsonAdapter<LatLngApiModel> =
      moshi.adapter(LatLngApiModel::class.java, emptySet(), "geo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "cityName")

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("ContentLocationDetailsApiModel").append(')')
  }

  public override fun fromJson(reader: JsonReader): ContentLocationDetailsApiModel {
    var geo: LatLngApiModel? = null
    var cityName: String? = null
    var postCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for geo fails at once, while an absent geo key fails only when the object is
        // built.
        0 -> geo = latLngApiModelAdapter.fromJson(reader) ?: throw unexpectedNull("geo", "geo",
            reader)
        1 -> cityName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("cityName",
            "cityName", reader)
        2 -> postCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull("postCode",
            "postCode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects and arrays, so an extra
          // field from the server does not break decoding.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ContentLocationDetailsApiModel(
        geo = geo ?: throw missingProperty("geo", "geo", reader),
        cityName = cityName ?: throw missingProperty("cityName", "cityName", reader),
        postCode = postCode ?: throw missingProperty("postCode", "postCode", reader),
    )
  }

  /**
   * Writes the keys in the order geo, cityName, postCode, regardless of the order in which they
   * were read.
   */
  public override fun toJson(writer: JsonWriter,
      value_: ContentLocationDetailsApiModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("geo")
    latLngApiModelAdapter.toJson(writer, value_.geo)
    writer.name("cityName")
    stringAdapter.toJson(writer, value_.cityName)
    writer.name("postCode")
    stringAdapter.toJson(writer, value_.postCode)
    writer.endObject()
  }
}
