/*
 * Converts UniversalProductOfferCellTypeProperties to and from a JSON object with six required
 * keys. fromJson collects each key into a nullable local and rejects JSON null as each value is
 * read. After the object closes, it checks that every key appeared before calling the constructor.
 * toJson writes the six keys in the option-list order, with the property brandImage written under
 * brand.
 */
package com.brarato.api.model.search

import com.squareup.moshi.internal.Util as MoshiErrors

import java.io.IOException

class UniversalProductOfferCellTypePropertiesJsonAdapter(moshi: com.squareup.moshi.Moshi) :
    com.squareup.moshi.JsonAdapter<UniversalProductOfferCellTypeProperties>() {
  /**
   * Each name's position is its branch number in fromJson, from offer at 0 to hasAlcohol at 5.
   */
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("offer",
      "brand", "title", "superscription", "link", "hasAlcohol")

  private val universalProductOfferDtoAdapter: com.squareup.moshi.JsonAdapter<com.brarato.api.model.leaflet.product.UniversalProductOfferDto> =
      moshi.adapter(com.brarato.api.model.leaflet.product.UniversalProductOfferDto::class.java, emptySet(),
      "offer")

  private val brandWithImageAdapter: com.squareup.moshi.JsonAdapter<BrandWithImage> =
      moshi.adapter(BrandWithImage::class.java, emptySet(), "brandImage")

  /**
   * One String adapter serves title, superscription and link, since all three are plain non-null
   * strings.
   */
  private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val booleanAdapter: com.squareup.moshi.JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "hasAlcohol")

  /**
   * 61 is the exact length: 21 for the prefix, 39 for the class name and 1 for the bracket.
   */
  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("UniversalProductOfferCellTypeProperties")
      .append(')') }

  @Throws(IOException::class)
  override fun fromJson(reader: com.squareup.moshi.JsonReader): UniversalProductOfferCellTypeProperties {
    var offer: com.brarato.api.model.leaflet.product.UniversalProductOfferDto? = null
    var brandImage: BrandWithImage? = null
    var title: String? = null
    var superscription: String? = null
    var link: String? = null
    var hasAlcohol: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, its later value overwrites the earlier one; unlisted keys go to the -1
      // branch.
      when (reader.selectName(options)) {
        0 -> offer = universalProductOfferDtoAdapter.fromJson(reader) ?:
            throw MoshiErrors.unexpectedNull("offer", "offer", reader)
        // The error is given both names: brandImage for the property and brand for the JSON key.
        1 -> brandImage = brandWithImageAdapter.fromJson(reader) ?:
            throw MoshiErrors.unexpectedNull("brandImage", "brand", reader)
        2 -> title = stringAdapter.fromJson(reader) ?:
            throw MoshiErrors.unexpectedNull("title", "title", reader)
        3 -> superscription = stringAdapter.fromJson(reader) ?:
            throw MoshiErrors.unexpectedNull("superscription", "superscription", reader)
        4 -> link = stringAdapter.fromJson(reader) ?:
            throw MoshiErrors.unexpectedNull("link", "link", reader)
        5 -> hasAlcohol = booleanAdapter.fromJson(reader) ?:
            throw MoshiErrors.unexpectedNull("hasAlcohol", "hasAlcohol", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any of the six keys absent from the object throws here in argument order, so the first
    // missing one in this list is the one reported.
    return UniversalProductOfferCellTypeProperties(
        offer = offer ?: throw MoshiErrors.missingProperty("offer", "offer", reader),
        brandImage = brandImage ?: throw MoshiErrors.missingProperty("brandImage", "brand", reader),
        title = title ?: throw MoshiErrors.missingProperty("title", "title", reader),
        superscription = superscription ?: throw MoshiErrors.missingProperty("superscription",
            "superscription", reader),
        link = link ?: throw MoshiErrors.missingProperty("link", "link", reader),
        hasAlcohol = hasAlcohol ?: throw MoshiErrors.missingProperty("hasAlcohol", "hasAlcohol",
            reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: com.squareup.moshi.JsonWriter, value: UniversalProductOfferCellTypeProperties?) {
    // Writing a null value throws rather than emitting JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("offer")
    universalProductOfferDtoAdapter.toJson(writer, value.offer)
    writer.name("brand")
    brandWithImageAdapter.toJson(writer, value.brandImage)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("superscription")
    stringAdapter.toJson(writer, value.superscription)
    writer.name("link")
    stringAdapter.toJson(writer, value.link)
    writer.name("hasAlcohol")
    booleanAdapter.toJson(writer, value.hasAlcohol)
    writer.endObject()
  }
}
