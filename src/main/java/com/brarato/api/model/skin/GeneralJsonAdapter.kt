/*
 * Turns a General object into JSON and back across eight keys. Four are HexColor-qualified Int
 * colors: "tintColor", "textColor", "accentTextColor" and "horizontalSeparatorColor". The others
 * are a BackgroundColor under "bg", an optional BackgroundImage under "bgImage", a ButtonStyle
 * under "button" and a ButtonTextColorStyle under "flatButton". Each nested value goes to whatever
 * adapter the Moshi instance returns for its class. fromJson gathers values into nullable locals
 * while walking keys in any order, then builds General, where every property except
 * backgroundImage must be present and non-null.
 */
package com.brarato.api.model.skin

import com.squareup.moshi.internal.Util as MoshiErrors
import com.brarato.api.model.color.HexColor
import com.brarato.api.model.skin.background.BackgroundColor
import com.brarato.api.model.skin.background.BackgroundImage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet
import kotlin.collections.setOf

class GeneralJsonAdapter(moshi: Moshi) : JsonAdapter<General>() {

    /**
     * Positions 0 to 7 are the branch numbers used in fromJson. Several JSON names differ from the
     * property names ("bg", "bgImage", "button", "flatButton", "horizontalSeparatorColor"), so the
     * error calls pass both names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "tintColor",
        "textColor",
        "bg",
        "bgImage",
        "accentTextColor",
        "button",
        "flatButton",
        "horizontalSeparatorColor",
    )

    /**
     * Shared by all four color keys; the "tintColor" label appears only in Moshi's lookup error
     * message.
     */
    private val intAtHexColorAdapter: JsonAdapter<@JvmSuppressWildcards(suppress = false) Int> = moshi.adapter(
        Int::class.java,
        setOf(HexColor()),
        "tintColor",
    )

    private val backgroundColorAdapter: JsonAdapter<BackgroundColor> = moshi.adapter(
        BackgroundColor::class.java,
        emptySet(),
        "backgroundColor",
    )

    /**
     * Unlike the other adapters, this one's result is stored without a null check, which is what
     * makes "bgImage" optional.
     */
    private val nullableBackgroundImageAdapter: JsonAdapter<@JvmSuppressWildcards(suppress = false) BackgroundImage> =
        moshi.adapter(
            BackgroundImage::class.java,
            emptySet(),
            "backgroundImage",
        )

    private val buttonStyleAdapter: JsonAdapter<ButtonStyle> = moshi.adapter(
        ButtonStyle::class.java,
        emptySet(),
        "buttonStyle",
    )

    private val buttonTextColorStyleAdapter: JsonAdapter<ButtonTextColorStyle> = moshi.adapter(
        ButtonTextColorStyle::class.java,
        emptySet(),
        "flatButtonStyle",
    )

    override fun fromJson(reader: JsonReader): General {
        reader.beginObject()

        var tintColor: Int? = null
        var textColor: Int? = null
        var accentTextColor: Int? = null
        var separatorColor: Int? = null

        var backgroundColor: BackgroundColor? = null
        var backgroundImage: BackgroundImage? = null

        var buttonStyle: ButtonStyle? = null
        var flatButtonStyle: ButtonTextColorStyle? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> tintColor = intAtHexColorAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                    "tintColor",
                    "tintColor",
                    reader,
                )

                1 -> textColor = intAtHexColorAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                    "textColor",
                    "textColor",
                    reader,
                )

                // The "bg" value is required. A null from its adapter throws at once, naming
                // property backgroundColor and JSON key "bg".
                2 -> backgroundColor = backgroundColorAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                    "backgroundColor",
                    "bg",
                    reader,
                )

                // A JSON null and an absent "bgImage" both leave backgroundImage null. A later
                // duplicate key that yields null also clears an earlier image.
                3 -> backgroundImage = nullableBackgroundImageAdapter.fromJson(reader)

                4 -> accentTextColor = intAtHexColorAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                    "accentTextColor",
                    "accentTextColor",
                    reader,
                )

                5 -> buttonStyle = buttonStyleAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                    "buttonStyle",
                    "button",
                    reader,
                )

                6 -> flatButtonStyle = buttonTextColorStyleAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                    "flatButtonStyle",
                    "flatButton",
                    reader,
                )

                7 -> separatorColor = intAtHexColorAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                    "separatorColor",
                    "horizontalSeparatorColor",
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
        // Missing keys are checked in constructor-argument order. If both "tintColor" and "bg" are
        // absent, the error names tintColor.
        return General(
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
            backgroundColor = backgroundColor ?: throw MoshiErrors.missingProperty(
                "backgroundColor",
                "bg",
                reader,
            ),
            backgroundImage = backgroundImage,
            accentTextColor = accentTextColor ?: throw MoshiErrors.missingProperty(
                "accentTextColor",
                "accentTextColor",
                reader,
            ),
            buttonStyle = buttonStyle ?: throw MoshiErrors.missingProperty(
                "buttonStyle",
                "button",
                reader,
            ),
            flatButtonStyle = flatButtonStyle ?: throw MoshiErrors.missingProperty(
                "flatButtonStyle",
                "flatButton",
                reader,
            ),
            separatorColor = separatorColor ?: throw MoshiErrors.missingProperty(
                "separatorColor",
                "horizontalSeparatorColor",
                reader,
            ),
        )
    }

    /**
     * The key order in the output is fixed by the sequence of calls below, and it matches the
     * options list.
     */
    override fun toJson(writer: JsonWriter, value: General?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tintColor")
        intAtHexColorAdapter.toJson(writer, value.tintColor)
        writer.name("textColor")
        intAtHexColorAdapter.toJson(writer, value.textColor)
        writer.name("bg")
        backgroundColorAdapter.toJson(writer, value.backgroundColor)
        writer.name("bgImage")
        // The image value may be null at this point. What is then written is decided by the image
        // adapter and, for a JSON null, by the writer's serializeNulls setting.
        nullableBackgroundImageAdapter.toJson(writer, value.backgroundImage)
        writer.name("accentTextColor")
        intAtHexColorAdapter.toJson(writer, value.accentTextColor)
        writer.name("button")
        buttonStyleAdapter.toJson(writer, value.buttonStyle)
        writer.name("flatButton")
        buttonTextColorStyleAdapter.toJson(writer, value.flatButtonStyle)
        writer.name("horizontalSeparatorColor")
        intAtHexColorAdapter.toJson(writer, value.separatorColor)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(General)"
}
