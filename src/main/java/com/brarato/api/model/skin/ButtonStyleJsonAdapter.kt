/*
 * Reads and writes a ButtonStyle as a JSON object with two required color keys, "textColor" and
 * "bgColor", whose JSON names match the property names. In both directions one Int adapter handles
 * both values; it is resolved from the given Moshi instance with the HexColor qualifier. fromJson
 * walks the object's names, keeps each recognized value in a nullable local and skips everything
 * else. It builds the ButtonStyle only after the closing brace and throws if either key never
 * appeared.
 */
package com.brarato.api.model.skin

import com.squareup.moshi.internal.Util as MoshiErrors
import com.brarato.api.model.color.HexColor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.setOf

class ButtonStyleJsonAdapter(moshi: Moshi) : JsonAdapter<ButtonStyle>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "textColor",
            "bgColor",
        )

    /**
     * The lookup runs once, at construction. If the Moshi instance has no Int adapter for
     * HexColor, this constructor throws rather than fromJson.
     */
    private val intAtHexColorAdapter: JsonAdapter<@JvmSuppressWildcards(suppress = false) Int> =
        moshi.adapter(
            Int::class.java,
            setOf(HexColor()),
            "textColor",
        )

    override fun fromJson(reader: JsonReader): ButtonStyle {
        reader.beginObject()
        var textColor: Int? = null
        var bgColor: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> textColor = intAtHexColorAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                    "textColor",
                    "textColor",
                    reader,
                )
                1 -> bgColor = intAtHexColorAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                    "bgColor",
                    "bgColor",
                    reader,
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skip calls are needed. skipName consumes the unmatched name, then
                    // skipValue discards its value, nested objects and arrays included, so the
                    // loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ButtonStyle(
            textColor = textColor ?: throw MoshiErrors.missingProperty(
                "textColor",
                "textColor",
                reader,
            ),
            bgColor = bgColor ?: throw MoshiErrors.missingProperty(
                "bgColor",
                "bgColor",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: ButtonStyle?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("textColor")
        intAtHexColorAdapter.toJson(writer, value.textColor)
        writer.name("bgColor")
        intAtHexColorAdapter.toJson(writer, value.bgColor)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ButtonStyle)"
}
