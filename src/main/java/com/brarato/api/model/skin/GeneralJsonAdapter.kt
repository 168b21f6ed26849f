package com.brarato.api.model.skin

import jsonerrors.MoshiErrors
import com.brarato.api.model.color.HexColor
import com.brarato.api.model.skin.background.BackgroundColor
import com.brarato.api.model.skin.background.BackgroundImage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet
import kotlin.collections.setOf

/**
 * Maps the general skin section. Every key is required and non-null except "bgImage", which may be
 * absent or null.
 */
class GeneralJsonAdapter(moshi: Moshi) : JsonAdapter<General>() {

    /**
     * The position of each name is its branch number in fromJson; for example, "bgImage" is 3 and
     * "horizontalSeparatorColor" is 7. Inserting a name in the middle shifts every later branch.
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
     * One hex-color adapter serves tintColor, textColor, accentTextColor and separatorColor. The
     * field name passed is only the first one's.
     */
    private val intAtHexColorAdapter: JsonAdapter<@JvmSuppressWildcards(suppress = false) Int> = moshi.adapter(
        type = Int::class.java,
        annotations = setOf(HexColor()),
        fieldName = "tintColor",
    )

    private val backgroundColorAdapter: JsonAdapter<BackgroundColor> = moshi.adapter(
        type = BackgroundColor::class.java,
        annotations = emptySet(),
        fieldName = "backgroundColor",
    )

    /**
     * Unlike the other adapters, its result is stored without a null check.
     */
    private val nullableBackgroundImageAdapter: JsonAdapter<@JvmSuppressWildcards(suppress = false) BackgroundImage> =
        moshi.adapter(
            type = BackgroundImage::class.java,
            annotations = emptySet(),
            fieldName = "backgroundImage",
        )

    private val buttonStyleAdapter: JsonAdapter<ButtonStyle> = moshi.adapter(
        type = ButtonStyle::class.java,
        annotations = emptySet(),
        fieldName = "buttonStyle",
    )

    private val buttonTextColorStyleAdapter: JsonAdapter<ButtonTextColorStyle> = moshi.adapter(
        type = ButtonTextColorStyle::class.java,
        annotations = emptySet(),
        fieldName = "flatButtonStyle",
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
                    fieldName = "tintColor",
                    jsonName = "tintColor",
                    reader = reader,
                )

                1 -> textColor = intAtHexColorAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                    fieldName = "textColor",
                    jsonName = "textColor",
                    reader = reader,
                )

                // "bg" holds a BackgroundColor object rather than a hex color, so it has its own
                // adapter.
                2 -> backgroundColor = backgroundColorAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                    fieldName = "backgroundColor",
                    jsonName = "bg",
                    reader = reader,
                )

                // A JSON null or a missing key leaves backgroundImage null. A later repeated key
                // with a null value also resets it to null.
                3 -> backgroundImage = nullableBackgroundImageAdapter.fromJson(reader)

                4 -> accentTextColor = intAtHexColorAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                    fieldName = "accentTextColor",
                    jsonName = "accentTextColor",
                    reader = reader,
                )

                5 -> buttonStyle = buttonStyleAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                    fieldName = "buttonStyle",
                    jsonName = "button",
                    reader = reader,
                )

                6 -> flatButtonStyle = buttonTextColorStyleAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                    fieldName = "flatButtonStyle",
                    jsonName = "flatButton",
                    reader = reader,
                )

                // The JSON key horizontalSeparatorColor fills the separatorColor property, and
                // errors name both.
                7 -> separatorColor = intAtHexColorAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                    fieldName = "separatorColor",
                    jsonName = "horizontalSeparatorColor",
                    reader = reader,
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in constructor order only after endObject. The first missing
        // one in that order is the one reported.
        return General(
            tintColor = tintColor ?: throw MoshiErrors.missingProperty(
                propertyName = "tintColor",
                jsonName = "tintColor",
                reader = reader,
            ),
            textColor = textColor ?: throw MoshiErrors.missingProperty(
                propertyName = "textColor",
                jsonName = "textColor",
                reader = reader,
            ),
            backgroundColor = backgroundColor ?: throw MoshiErrors.missingProperty(
                propertyName = "backgroundColor",
                jsonName = "bg",
                reader = reader,
            ),
            backgroundImage = backgroundImage,
            accentTextColor = accentTextColor ?: throw MoshiErrors.missingProperty(
                propertyName = "accentTextColor",
                jsonName = "accentTextColor",
                reader = reader,
            ),
            buttonStyle = buttonStyle ?: throw MoshiErrors.missingProperty(
                propertyName = "buttonStyle",
                jsonName = "button",
                reader = reader,
            ),
            flatButtonStyle = flatButtonStyle ?: throw MoshiErrors.missingProperty(
                propertyName = "flatButtonStyle",
                jsonName = "flatButton",
                reader = reader,
            ),
            separatorColor = separatorColor ?: throw MoshiErrors.missingProperty(
                propertyName = "separatorColor",
                jsonName = "horizontalSeparatorColor",
                reader = reader,
            ),
        )
    }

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
        // The image adapter is called even when backgroundImage is null, so the null case is
        // handled there.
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
