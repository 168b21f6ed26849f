/*
 * Converts an AdStyle to and from a JSON object with one required key, "bgColor", which holds the
 * backgroundColor property. Both directions hand the color to the Int adapter that the supplied
 * Moshi instance resolves for the HexColor qualifier, so that adapter decides the color's JSON
 * form. Reading throws when "bgColor" is missing or null, and writing throws on a null AdStyle.
 */
package com.brarato.api.model.skin

import com.squareup.moshi.internal.Util as MoshiErrors
import com.brarato.api.model.color.HexColor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.setOf

class AdStyleJsonAdapter(moshi: Moshi) : JsonAdapter<AdStyle>() {

    private val options: JsonReader.Options = JsonReader.Options.of("bgColor")

    private val intAtHexColorAdapter: JsonAdapter<@JvmSuppressWildcards(suppress = false) Int> =
        moshi.adapter(
            Int::class.java,
            setOf(HexColor()),
            "backgroundColor",
        )

    override fun fromJson(reader: JsonReader): AdStyle {
        reader.beginObject()
        var backgroundColor: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null, or any other null result from the color adapter, throws here
                // straight away and names both the property and the JSON key. It does not wait for
                // the missing-property check after the loop.
                0 -> backgroundColor = intAtHexColorAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                    "backgroundColor",
                    "bgColor",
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
        return AdStyle(
            backgroundColor = backgroundColor ?: throw MoshiErrors.missingProperty(
                "backgroundColor",
                "bgColor",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: AdStyle?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bgColor")
        intAtHexColorAdapter.toJson(writer, value.backgroundColor)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AdStyle)"
}
