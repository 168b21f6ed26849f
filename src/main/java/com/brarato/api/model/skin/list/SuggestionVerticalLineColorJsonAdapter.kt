/*
 * Reads and writes a SuggestionVerticalLineColor, which JSON stores as an object whose short keys
 * "even" and "odd" map to the evenLineColor and oddLineColor properties. Both are required
 * colours, converted by the Int adapter that Moshi resolves for the HexColor qualifier. fromJson
 * collects the two values in any order, ignores other keys and checks that both are present after
 * endObject. toJson writes "even" and then "odd", so its output parses back through fromJson.
 */
package com.brarato.api.model.skin.list

import com.squareup.moshi.internal.Util as MoshiErrors
import com.brarato.api.model.color.HexColor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

class SuggestionVerticalLineColorJsonAdapter(moshi: Moshi) : JsonAdapter<SuggestionVerticalLineColor>() {

    /**
     * Only these short keys are matched, so keys named "evenLineColor" or "oddLineColor" fall into
     * the skip branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("even", "odd")
    /**
     * The label names the property, not the JSON key, and is used only in the text of lookup
     * errors.
     */
    private val intAtHexColorAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, setOf(HexColor()), "evenLineColor")

    @Suppress("NestedBlockDepth")
    override fun fromJson(reader: JsonReader): SuggestionVerticalLineColor {
        var evenLineColor: Int? = null
        var oddLineColor: Int? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors report both names, so {"even": null} mentions evenLineColor and even.
                0 -> evenLineColor = intAtHexColorAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("evenLineColor", "even", reader)

                1 -> oddLineColor = intAtHexColorAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("oddLineColor", "odd", reader)

                else -> {
                    // An unmatched key and its value are both consumed, so the loop continues at
                    // the next pair.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // For an input of only {"odd": c}, the first check throws missingProperty for
        // evenLineColor.
        return SuggestionVerticalLineColor(
            evenLineColor = evenLineColor ?: throw MoshiErrors.missingProperty("evenLineColor", "even", reader),
            oddLineColor = oddLineColor ?: throw MoshiErrors.missingProperty("oddLineColor", "odd", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        suggestionVerticalLineColor: SuggestionVerticalLineColor?
    ) {
        // A null value is refused; nullSafe() is needed to write JSON null.
        if (suggestionVerticalLineColor == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        // The value is written under the short key to match the options used when reading.
        writer.name("even")
        intAtHexColorAdapter.toJson(writer, suggestionVerticalLineColor.evenLineColor)

        writer.name("odd")
        intAtHexColorAdapter.toJson(writer, suggestionVerticalLineColor.oddLineColor)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SuggestionVerticalLineColor)"
    }
}
