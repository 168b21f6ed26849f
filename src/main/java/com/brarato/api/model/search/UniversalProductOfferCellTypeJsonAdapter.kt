/*
 * Reads and writes UniversalProductOfferCellType as a JSON object with one required key,
 * properties. Its value goes through the adapter Moshi returns for
 * UniversalProductOfferCellTypeProperties, and any other keys are skipped on read.
 */
package com.brarato.api.model.search

import com.squareup.moshi.internal.Util as MoshiErrors

import java.io.IOException

class UniversalProductOfferCellTypeJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<UniversalProductOfferCellType>() {
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("properties")

  private val universalProductOfferCellTypePropertiesAdapter:
      com.squareup.moshi.JsonAdapter<UniversalProductOfferCellTypeProperties> =
          moshi.adapter(UniversalProductOfferCellTypeProperties::class.java, emptySet(), "properties")

  /**
   * 51 is the exact length: 21 for the prefix, 29 for the class name and 1 for the bracket.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("UniversalProductOfferCellType").append(')') }

  @Throws(IOException::class)
  override fun fromJson(reader: com.squareup.moshi.JsonReader): UniversalProductOfferCellType {
    var properties: UniversalProductOfferCellTypeProperties? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is properties; -1 means an unlisted key, whose name and value are both skipped so
      // the reader lands on the next key.
      when (reader.selectName(options)) {
        0 -> properties = universalProductOfferCellTypePropertiesAdapter.fromJson(reader) ?:
            throw MoshiErrors.unexpectedNull("properties", "properties", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached only after endObject, so an object lacking properties fails here, with both the
    // property and JSON names given.
    return UniversalProductOfferCellType(
        properties = properties ?: throw MoshiErrors.missingProperty("properties", "properties", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: com.squareup.moshi.JsonWriter, value: UniversalProductOfferCellType?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("properties")
    universalProductOfferCellTypePropertiesAdapter.toJson(writer, value.properties)
    writer.endObject()
  }
}
