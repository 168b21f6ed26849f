/*
 * Reads and writes the JSON object for MineRioDetails, whose four members offer, brand, title and
 * superscription must each be present and non-null. The options table maps each key to a branch
 * index, and three delegate adapters from the Moshi instance decode the member values. fromJson
 * collects the values into nullable locals and builds the object only once the closing brace has
 * been read. toJson writes the same four keys in a fixed order, so its output can be read back by
 * fromJson.
 */
package com.brarato.api.model.leaflet.product.productdetails

import com.brarato.api.model.leaflet.product.UniversalProductOfferDto
import com.brarato.api.model.search.BrandWithImage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class MineRioDetailsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MineRioDetails>() {
  /**
   * selectName returns the position of the matched key, so 0 is offer, 1 brand, 2 title and 3
   * superscription; reordering these names without the branches in fromJson would swap fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("offer", "brand", "title",
      "superscription")

  private val universalProductOfferDtoAdapter:
      JsonAdapter<UniversalProductOfferDto> =
      moshi.adapter(UniversalProductOfferDto::class.java, emptySet(), "offer")

  private val brandWithImageAdapter: JsonAdapter<BrandWithImage> =
      moshi.adapter(BrandWithImage::class.java, emptySet(), "brandWithImage")

  /**
   * One adapter serves both title and superscription.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "title")

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("MineRioDetails").append(')')
  }

  public override fun fromJson(reader: JsonReader): MineRioDetails {
    var offer: UniversalProductOfferDto? = null
    var brandWithImage: BrandWithImage? = null
    var title: String? = null
    var superscription: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> offer = universalProductOfferDtoAdapter.fromJson(reader) ?: throw unexpectedNull("offer",
            "offer", reader)
        // The Kotlin property brandWithImage is read from the JSON key "brand", so the error names
        // both.
        1 -> brandWithImage = brandWithImageAdapter.fromJson(reader) ?: throw unexpectedNull("brandWithImage",
            "brand", reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title",
            reader)
        3 -> superscription = stringAdapter.fromJson(reader) ?: throw unexpectedNull("superscription",
            "superscription", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Keys may come in any order, and a repeated key overwrites the earlier value; absent members
    // are reported only here, after the whole object has been consumed.
    reader.endObject()
    return MineRioDetails(
        offer = offer ?: throw missingProperty("offer", "offer", reader),
        brandWithImage = brandWithImage ?: throw missingProperty("brandWithImage", "brand", reader),
        title = title ?: throw missingProperty("title", "title", reader),
        superscription = superscription ?: throw missingProperty("superscription", "superscription",
            reader),
    )
  }

  /**
   * value_ is nullable only to fit the JsonAdapter signature; a null argument is rejected before
   * anything is written, so the writer is left untouched.
   */
  public override fun toJson(writer: JsonWriter, value_: MineRioDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("offer")
    universalProductOfferDtoAdapter.toJson(writer, value_.offer)
    writer.name("brand")
    brandWithImageAdapter.toJson(writer, value_.brandWithImage)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("superscription")
    stringAdapter.toJson(writer, value_.superscription)
    writer.endObject()
  }
}
