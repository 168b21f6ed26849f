/*
 * Reads and writes a BackgroundImage as a JSON object with the keys "portrait" and "landscape".
 * Both values go through a single Image adapter from the Moshi instance passed in. fromJson
 * collects the two values while scanning the keys in any order and skips unknown keys. It then
 * closes the object and builds the BackgroundImage, failing if either key was absent.
 */
package com.brarato.api.model.skin.background

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

import com.brarato.api.model.common.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

public class BackgroundImageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BackgroundImage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("portrait", "landscape")

  /**
   * The "portrait" label here only names this lookup; the same Image adapter also reads and writes
   * landscape.
   */
  private val imageAdapter: JsonAdapter<Image> = moshi.adapter(Image::class.java, emptySet(),
      "portrait")

  public override fun toString(): String = "GeneratedJsonAdapter(BackgroundImage)"

  public override fun fromJson(reader: JsonReader): BackgroundImage {
    var portrait: Image? = null
    var landscape: Image? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is "portrait" and index 1 is "landscape", following the order in options; a null
      // value for either key throws at once.
      when (reader.selectName(options)) {
        0 -> portrait = imageAdapter.fromJson(reader) ?: throw unexpectedNull("portrait",
            "portrait", reader)
        1 -> landscape = imageAdapter.fromJson(reader) ?: throw unexpectedNull("landscape",
            "landscape", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the value of the unknown name that was just skipped, so the next
          // name can be read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each missing key throws here, so a BackgroundImage is only returned when both images were
    // read.
    return BackgroundImage(
        portrait = portrait ?: throw missingProperty("portrait", "portrait", reader),
        landscape = landscape ?: throw missingProperty("landscape", "landscape", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BackgroundImage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("portrait")
    imageAdapter.toJson(writer, value_.portrait)
    writer.name("landscape")
    imageAdapter.toJson(writer, value_.landscape)
    writer.endObject()
  }
}
