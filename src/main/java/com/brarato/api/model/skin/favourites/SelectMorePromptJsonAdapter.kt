/*
 * Reads and writes a SelectMorePrompt as a JSON object holding one required colour under
 * "bgColor". fromJson scans all keys, keeps the last "bgColor" value, skips everything else and
 * builds the object only after endObject, while toJson writes the one key back. The colour is
 * converted by the Int adapter that Moshi resolves for the HexColor qualifier.
 */
package com.brarato.api.model.skin.favourites

import com.squareup.moshi.internal.Util as MoshiErrors
import com.brarato.api.model.color.HexColor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

class SelectMorePromptJsonAdapter(moshi: Moshi) : JsonAdapter<SelectMorePrompt>() {

    /**
     * With a single option, selectName returns 0 for "bgColor" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bgColor")
    private val intAtHexColorAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, setOf(HexColor()), "bgColor")

    @Suppress("NestedBlockDepth")
    override fun fromJson(reader: JsonReader): SelectMorePrompt {
        var bgColor: Int? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null colour fails here, before the rest of the object is read.
                0 -> bgColor = intAtHexColorAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("bgColor", "bgColor", reader)

                else -> {
                    // Unknown keys are consumed name first and then value, which leaves the reader
                    // at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // This runs only after endObject, so an object such as {} reaches this point and throws
        // missingProperty.
        return SelectMorePrompt(
            bgColor = bgColor ?: throw MoshiErrors.missingProperty("bgColor", "bgColor", reader)
        )
    }

    override fun toJson(writer: JsonWriter, selectMorePrompt: SelectMorePrompt?) {
        // A null input is refused rather than written as JSON null.
        if (selectMorePrompt == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("bgColor")
        intAtHexColorAdapter.toJson(writer, selectMorePrompt.bgColor)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SelectMorePrompt)"
    }
}
