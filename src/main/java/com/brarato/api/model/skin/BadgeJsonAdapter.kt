/*
 * Maps a Badge to and from a JSON object with the keys "type", "color" and "textColor", where
 * "color" feeds the bgColor property. The Long goes through Moshi's Long adapter with no
 * qualifiers. Both colors share one Int adapter that Moshi resolves for the HexColor qualifier.
 * fromJson accepts the keys in any order and ignores unknown ones, but it needs all three. toJson
 * always writes them in the order type, color, textColor.
 */
package com.brarato.api.model.skin

import com.squareup.moshi.internal.Util as MoshiErrors
import com.brarato.api.model.color.HexColor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet
import kotlin.collections.setOf

class BadgeJsonAdapter(moshi: Moshi) : JsonAdapter<Badge>() {

    /**
     * The when branches in fromJson match on these positions (0 type, 1 color, 2 textColor).
     * Reordering the names without renumbering the branches would store values in the wrong
     * properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "type",
            "color",
            "textColor",
        )

    private val longAdapter: JsonAdapter<@JvmSuppressWildcards(suppress = false) Long> =
        moshi.adapter(
            Long::class.java,
            emptySet(),
            "type",
        )

    /**
     * This one instance serves both color keys. The last argument is only the label Moshi shows
     * when it cannot find an adapter.
     */
    private val intAtHexColorAdapter: JsonAdapter<@JvmSuppressWildcards(suppress = false) Int> =
        moshi.adapter(
            Int::class.java,
            setOf(HexColor()),
            "bgColor",
        )

    override fun fromJson(reader: JsonReader): Badge {
        reader.beginObject()
        var type: Long? = null
        var color: Int? = null
        var textColor: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the later value overwrites the earlier one, so the last
                // occurrence wins.
                0 -> type = longAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                    "type",
                    "type",
                    reader,
                )
                1 -> color = intAtHexColorAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                    "bgColor",
                    "color",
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
        // Missing keys are checked in the order type, color, textColor. When several are absent,
        // the first of these is the one reported.
        return Badge(
            type = type ?: throw MoshiErrors.missingProperty(
                "type",
                "type",
                reader,
            ),
            bgColor = color ?: throw MoshiErrors.missingProperty(
                "bgColor",
                "color",
                reader,
            ),
            textColor = textColor ?: throw MoshiErrors.missingProperty(
                "textColor",
                "textColor",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: Badge?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        longAdapter.toJson(writer, value.type)
        writer.name("color")
        intAtHexColorAdapter.toJson(writer, value.bgColor)
        writer.name("textColor")
        intAtHexColorAdapter.toJson(writer, value.textColor)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Badge)"
}
