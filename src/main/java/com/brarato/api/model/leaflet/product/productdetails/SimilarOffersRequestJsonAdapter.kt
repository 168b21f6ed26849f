/*
 * Converts SimilarOffersRequest to and from a JSON object with the single required key
 * "favoriteBrandIds", whose value is handled by an adapter for a collection of boxed Long.
 * fromJson skips unknown keys and fails when the key is absent or its value is null, and toJson
 * writes only that key.
 */
package com.brarato.api.model.leaflet.product.productdetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class SimilarOffersRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SimilarOffersRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("favoriteBrandIds")

  /**
   * Long::class.javaObjectType asks for the boxed java.lang.Long, because a generic collection
   * cannot hold the primitive long.
   */
  private val collectionOfLongAdapter: JsonAdapter<Collection<Long>> =
      moshi.adapter(Types.newParameterizedType(Collection::class.java, Long::class.javaObjectType),
      emptySet(), "favouriteBrandIds")

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SimilarOffersRequest").append(')')
  }

  public override fun fromJson(reader: JsonReader): SimilarOffersRequest {
    var favouriteBrandIds: Collection<Long>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted; only a JSON null here, or a missing key below, makes
        // decoding fail.
        0 -> favouriteBrandIds = collectionOfLongAdapter.fromJson(reader) ?: throw unexpectedNull("favouriteBrandIds",
            "favoriteBrandIds", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SimilarOffersRequest(
        favouriteBrandIds = favouriteBrandIds ?: throw missingProperty("favouriteBrandIds",
            "favoriteBrandIds", reader),
    )
  }

  /**
   * value_ is nullable only to match JsonAdapter; a null argument throws before beginObject, so no
   * partial object is written.
   */
  public override fun toJson(writer: JsonWriter, value_: SimilarOffersRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("favoriteBrandIds")
    collectionOfLongAdapter.toJson(writer, value_.favouriteBrandIds)
    writer.endObject()
  }
}
