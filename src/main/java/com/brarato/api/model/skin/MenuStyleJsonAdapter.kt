/*
 * Maps a MenuStyle to and from a JSON object holding three required colors: "bgColor" for
 * backgroundColor, plus "tintColor" and "textColor". All three share one Int adapter that the
 * supplied Moshi instance resolves with the HexColor qualifier, and that adapter defines each
 * color's JSON form. Reading walks keys in any order and skips unknown ones; once the object
 * closes, it throws if any color is missing. Writing emits the three keys in a fixed order and
 * refuses a null MenuStyle.
 */
package com.brarato.api.model.skin

import com.squareup.moshi.internal.Util as MoshiErrors
import com.brarato.api.model.color.HexColor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.setOf

class MenuStyleJsonAdapter(moshi: Moshi) : JsonAdapter<MenuStyle>() {

    /**
     * The when branches in fromJson depend on these positions: 0 is bgColor, 1 is tintColor, 2 is
     * textColor.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "bgColor",
            "tintColor",
            "textColor",
        )

    private val intAtHexColorAdapter: JsonAdapter<@JvmSuppressWildcards(suppress = false) Int> =
        moshi.adapter(
            Int::class.java,
            setOf(HexColor()),
            "backgroundColor",
        )

    override fun fromJson(reader: JsonReader): MenuStyle {
        reader.beginObject()
        var backgroundColor: Int? = null
        var tintColor: Int? = null
        var textColor: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch stores into its own local, so a duplicate key replaces the earlier
                // value. A null from the adapter throws at once.
                0 -> backgroundColor = intAtHexColorAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                    "backgroundColor",
                    "bgColor",
                    reader,
                )
                1 -> tintColor = intAtHexColorAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                    "tintColor",
                    "tintColor",
                    reader,
                )
                2 -> textColor = intAtHexColorAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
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
        // Example: input with only "bgColor" and "textColor" reaches this point with tintColor
        // still null. missingProperty then throws, naming tintColor and its JSON key.
        return MenuStyle(
            backgroundColor = backgroundColor ?: throw MoshiErrors.missingProperty(
                "backgroundColor",
                "bgColor",
                reader,
            ),
            tintColor = tintColor ?: throw MoshiErrors.missingProperty(
                "tintColor",
                "tintColor",
                reader,
            ),
            textColor = textColor ?: throw MoshiErrors.missingProperty(
                "textColor",
                "textColor",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: MenuStyle?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bgColor")
        intAtHexColorAdapter.toJson(writer, value.backgroundColor)
        writer.name("tintColor")
        intAtHexColorAdapter.toJson(writer, value.tintColor)
        writer.name("textColor")
        intAtHexColorAdapter.toJson(writer, value.textColor)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MenuStyle)"
}
