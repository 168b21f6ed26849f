/*
 * Reads and writes a BackgroundColor as a JSON object with a required "solidColor" and an optional
 * "gradient". fromJson walks the object key by key and stores each recognised value in a local. It
 * builds the result only once the object is closed, so the order of keys in the input does not
 * matter. The colour goes through the Int adapter that the Moshi instance resolves for the
 * HexColor qualifier, and the gradient goes through the adapter for GradientBackground; toJson
 * writes both keys in a fixed order.
 */
package com.brarato.api.model.skin.background

import com.squareup.moshi.internal.Util as MoshiErrors
import com.brarato.api.model.color.HexColor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

class BackgroundColorJsonAdapter(moshi: Moshi) : JsonAdapter<BackgroundColor>() {

    /**
     * The index order here must match the when branches in fromJson: 0 is "solidColor" and 1 is
     * "gradient".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("solidColor", "gradient")
    /**
     * The last argument only names the field in Moshi's message if no adapter can be found.
     */
    private val intAtHexColorAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, setOf(HexColor()), "solidColor")

    private val nullableGradientBackgroundAdapter: JsonAdapter<GradientBackground?> =
        moshi.adapter(GradientBackground::class.java, emptySet(), "gradient")

    @Suppress("NestedBlockDepth")
    override fun fromJson(reader: JsonReader): BackgroundColor {
        // A null local means the key has not been seen yet; a repeated key simply overwrites the
        // earlier value.
        var solidColor: Int? = null
        var gradientBackground: GradientBackground? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A colour that is present but null fails here at once, while an absent colour
                // fails only after the loop.
                0 -> solidColor = intAtHexColorAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("solidColor", "solidColor", reader)

                // Null is accepted here, so {"gradient": null} and an object with no "gradient"
                // key both end with gradient = null.
                1 -> gradientBackground = nullableGradientBackgroundAdapter.fromJson(reader)

                else -> {
                    // selectName returns -1 for a key not in options and leaves that name unread,
                    // so the name and then its value are skipped; for example {"extra": 1} is
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A missing "solidColor" throws here, and the error gives both the property name and the
        // JSON name.
        return BackgroundColor(
            solidColor = solidColor ?: throw MoshiErrors.missingProperty("solidColor", "solidColor", reader),
            gradient = gradientBackground
        )
    }

    override fun toJson(writer: JsonWriter, backgroundColor: BackgroundColor?) {
        // A null root value is refused; callers that need to write null must use the nullSafe()
        // wrapper.
        if (backgroundColor == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("solidColor")
        intAtHexColorAdapter.toJson(writer, backgroundColor.solidColor)

        writer.name("gradient")
        // "gradient" is always written, even when it is null; a null is handed to the gradient
        // adapter as it is.
        nullableGradientBackgroundAdapter.toJson(writer, backgroundColor.gradient)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BackgroundColor)"
    }
}
