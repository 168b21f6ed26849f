/*
 * Converts LatLngApiModel to and from a JSON object holding the numeric keys lat and lng, both
 * required. A single double adapter serves both coordinates. fromJson collects them into nullable
 * Double locals, skips unknown keys, and fails on a missing or null coordinate, while toJson
 * always writes lat before lng.
 */
package com.brarato.api.model.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class LatLngApiModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LatLngApiModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng")

  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "lat")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("LatLngApiModel").append(')')
  }

  public override fun fromJson(reader: JsonReader): LatLngApiModel {
    var lat: Double? = null
    var lng: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Matching is by key, not position: {"lng": 13.4, "lat": 52.5} yields lat 52.5 and lng
        // 13.4.
        0 -> lat = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("lat", "lat", reader)
        1 -> lng = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("lng", "lng", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A body of {"lat": 52.5} alone fails here with a missingProperty error naming lng.
    return LatLngApiModel(
        lat = lat ?: throw missingProperty("lat", "lat", reader),
        lng = lng ?: throw missingProperty("lng", "lng", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LatLngApiModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lat")
    doubleAdapter.toJson(writer, value_.lat)
    writer.name("lng")
    doubleAdapter.toJson(writer, value_.lng)
    writer.endObject()
  }
}
