/*
 * Maps a HeaderStyle to and from a JSON object with two required colours, "bgColor" and
 * "textColor". One Int adapter, resolved for the HexColor qualifier, handles both colours.
 * fromJson records each value as its key appears and ignores other keys; after endObject it builds
 * the HeaderStyle and fails if either colour never arrived. toJson writes the two keys in that
 * order.
 */
package com.brarato.api.model.skin.list

import com.squareup.moshi.internal.Util as MoshiErrors
import com.brarato.api.model.color.HexColor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

class HeaderStyleJsonAdapter(moshi: Moshi) : JsonAdapter<HeaderStyle>() {

    /**
     * selectName gives 0 for "bgColor", 1 for "textColor" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bgColor", "textColor")
    private val intAtHexColorAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, setOf(HexColor()), "bgColor")

    @Suppress("NestedBlockDepth")
    override fun fromJson(reader: JsonReader): HeaderStyle {
        var bgColor: Int? = null
        var textColor: Int? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here as unexpectedNull, whereas an absent key fails later as
                // missingProperty.
                0 -> bgColor = intAtHexColorAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("bgColor", "bgColor", reader)

                1 -> textColor = intAtHexColorAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("textColor", "textColor", reader)

                else -> {
                    // The reader does not consume a name that fails to match, so the name is
                    // skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // For {"bgColor": c} the first check passes and the second throws, naming "textColor".
        return HeaderStyle(
            bgColor = bgColor ?: throw MoshiErrors.missingProperty("bgColor", "bgColor", reader),
            textColor = textColor ?: throw MoshiErrors.missingProperty("textColor", "textColor", reader)
        )
    }

    override fun toJson(writer: JsonWriter, headerStyle: HeaderStyle?) {
        // Refuses null instead of writing JSON null.
        if (headerStyle == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("bgColor")
        intAtHexColorAdapter.toJson(writer, headerStyle.bgColor)

        writer.name("textColor")
        intAtHexColorAdapter.toJson(writer, headerStyle.textColor)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(HeaderStyle)"
    }
}
