/*
 * Converts a ShopItemStyle to and from a JSON object with the required colours "tileColor" and
 * "iconColor". A single Int adapter, resolved for the HexColor qualifier, reads and writes both.
 * fromJson fills nullable locals while walking the keys and skips unknown ones, and only after
 * endObject does it verify that both were present. toJson writes tileColor and then iconColor.
 */
package com.brarato.api.model.skin.list

import com.squareup.moshi.internal.Util as MoshiErrors
import com.brarato.api.model.color.HexColor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

class ShopItemStyleJsonAdapter(moshi: Moshi) : JsonAdapter<ShopItemStyle>() {

    /**
     * Index 0 is "tileColor" and 1 is "iconColor"; the when branches rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tileColor", "iconColor")
    /**
     * The "tileColor" label is used only if Moshi cannot find an adapter; iconColor reuses the
     * same instance.
     */
    private val intAtHexColorAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, setOf(HexColor()), "tileColor")

    @Suppress("NestedBlockDepth")
    override fun fromJson(reader: JsonReader): ShopItemStyle {
        var tileColor: Int? = null
        var iconColor: Int? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null from the colour adapter is fatal here, and a second "tileColor" key
                // overwrites the first.
                0 -> tileColor = intAtHexColorAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("tileColor", "tileColor", reader)

                1 -> iconColor = intAtHexColorAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("iconColor", "iconColor", reader)

                else -> {
                    // skipName and then skipValue drop one unknown pair, for example "note": {...}
                    // with all of its nesting.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // For {"tileColor": c, "iconColor": d} both checks pass and the result is ShopItemStyle(c,
        // d).
        return ShopItemStyle(
            tileColor = tileColor ?: throw MoshiErrors.missingProperty("tileColor", "tileColor", reader),
            iconColor = iconColor ?: throw MoshiErrors.missingProperty("iconColor", "iconColor", reader)
        )
    }

    override fun toJson(writer: JsonWriter, shopItemStyle: ShopItemStyle?) {
        // Writing null is refused; a nullSafe() wrapper would be needed to write JSON null
        // instead.
        if (shopItemStyle == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        writer.name("tileColor")
        intAtHexColorAdapter.toJson(writer, shopItemStyle.tileColor)
        writer.name("iconColor")
        intAtHexColorAdapter.toJson(writer, shopItemStyle.iconColor)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ShopItemStyle)"
    }
}
