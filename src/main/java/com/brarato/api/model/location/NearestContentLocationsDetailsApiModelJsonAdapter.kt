/*
 * Converts NearestContentLocationsDetailsApiModel to and from a JSON object that has a required
 * single location under "nearest" and a required array of locations under "next". Two delegates
 * come from the Moshi instance, one for a single ContentLocationDetailsApiModel and one for a List
 * of them. Each list element is decoded by the location adapter that Moshi supplies for that type.
 * Keys may arrive in either order, and both values are held in nullable locals and checked only
 * after the object closes.
 */
package com.brarato.api.model.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class NearestContentLocationsDetailsApiModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NearestContentLocationsDetailsApiModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("nearest", "next")

  private val contentLocationDetailsApiModelAdapter:
      JsonAdapter<ContentLocationDetailsApiModel> =
      moshi.adapter(ContentLocationDetailsApiModel::class.java, emptySet(), "nearest")

  /**
   * Types.newParameterizedType builds the List<ContentLocationDetailsApiModel> type at runtime,
   * because a class literal alone would lose the element type.
   */
  private val listOfContentLocationDetailsApiModelAdapter:
      JsonAdapter<List<ContentLocationDetailsApiModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ContentLocationDetailsApiModel::class.java), emptySet(), "next")

  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("NearestContentLocationsDetailsApiModel").append(')')
  }

  public override fun fromJson(reader: JsonReader): NearestContentLocationsDetailsApiModel {
    var nearest: ContentLocationDetailsApiModel? = null
    var next: List<ContentLocationDetailsApiModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> nearest = contentLocationDetailsApiModelAdapter.fromJson(reader) ?: throw unexpectedNull("nearest",
            "nearest", reader)
        // An empty array gives an empty list and is accepted; a JSON null is rejected here, and an
        // absent key is rejected below when the object is built.
        1 -> next = listOfContentLocationDetailsApiModelAdapter.fromJson(reader) ?: throw unexpectedNull("next",
            "next", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NearestContentLocationsDetailsApiModel(
        nearest = nearest ?: throw missingProperty("nearest", "nearest", reader),
        next = next ?: throw missingProperty("next", "next", reader),
    )
  }

  /**
   * Writes nearest first, then next as an array, so an empty list is written as [] rather than
   * being left out.
   */
  public override fun toJson(writer: JsonWriter,
      value_: NearestContentLocationsDetailsApiModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nearest")
    contentLocationDetailsApiModelAdapter.toJson(writer, value_.nearest)
    writer.name("next")
    listOfContentLocationDetailsApiModelAdapter.toJson(writer, value_.next)
    writer.endObject()
  }
}
