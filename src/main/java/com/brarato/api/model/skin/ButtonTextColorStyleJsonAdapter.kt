/*
 * Converts a ButtonTextColorStyle to and from a JSON object with one required key, "textColor".
 * That key holds a color handled by the Int adapter Moshi supplies for the HexColor qualifier.
 * fromJson accepts and drops extra keys, and toJson emits only "textColor".
 */
package com.brarato.api.model.skin

import com.squareup.moshi.internal.Util as MoshiErrors
import com.brarato.api.model.color.HexColor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.setOf

class ButtonTextColorStyleJsonAdapter(moshi: Moshi) : JsonAdapter<ButtonTextColorStyle>() {

    private val options: JsonReader.Options = JsonReader.Options.of("textColor")

    private val intAtHexColorAdapter: JsonAdapter<@JvmSuppressWildcards(suppress = false) Int> =
        moshi.adapter(
            Int::class.java,
            setOf(HexColor()),
            "textColor",
        )

    /**
     * Example: {"textColor": X, "size": 4} reads X through the color adapter, skips "size", and
     * returns a ButtonTextColorStyle with the converted X. An empty object {} passes through the
     * loop untouched and then throws from missingProperty.
     */
    override fun fromJson(reader: JsonReader): ButtonTextColorStyle {
        reader.beginObject()
        var textColor: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> textColor = intAtHexColorAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                    "textColor",
                    "textColor",
                    reader,
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ButtonTextColorStyle(
            textColor = textColor ?: throw MoshiErrors.missingProperty(
                "textColor",
                "textColor",
                reader,
            ),
        )
    }

    /**
     * Only non-null values reach the writer. The wrapper returned by nullSafe() deals with null
     * before this method is called.
     */
    override fun toJson(writer: JsonWriter, value: ButtonTextColorStyle?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("textColor")
        intAtHexColorAdapter.toJson(writer, value.textColor)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ButtonTextColorStyle)"
}
