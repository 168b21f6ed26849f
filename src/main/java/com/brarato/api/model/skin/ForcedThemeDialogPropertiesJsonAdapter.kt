/*
 * Moshi adapter that turns a JSON object with title, image, content and buttons into
 * ForcedThemeDialogProperties and back. fromJson matches names against a precomputed Options
 * table, hands each value to a per-type adapter taken from the Moshi instance, and builds the
 * object only after endObject; toJson writes the four fields in a fixed order.
 */
package com.brarato.api.model.skin

import com.brarato.api.model.common.Image
import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ForcedThemeDialogPropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ForcedThemeDialogProperties>() {
    /**
     * selectName returns the index of a name in this table, 0 to 3, so the order here must match
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "image", "content", "buttons")

    /**
     * Shared by title and content; the third argument only names the field in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val imageAdapter: JsonAdapter<Image> = moshi.adapter(Image::class.java, emptySet(), "image")

    private val buttonPropertiesAdapter: JsonAdapter<ButtonProperties> =
        moshi.adapter(ButtonProperties::class.java, emptySet(), "buttons")

    override fun toString(): String = "GeneratedJsonAdapter(ForcedThemeDialogProperties)"

    /**
     * A field given as JSON null fails at once with unexpectedNull; a field that never appears
     * fails with missingProperty after the object ends. A repeated name overwrites the earlier
     * value.
     */
    override fun fromJson(reader: JsonReader): ForcedThemeDialogProperties {
        var title: String? = null
        var image: Image? = null
        var content: String? = null
        var buttons: ButtonProperties? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("title", "title", reader)
                1 -> image = imageAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("image", "image", reader)
                2 -> content = stringAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("content", "content", reader)
                3 -> buttons = buttonPropertiesAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("buttons", "buttons", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ForcedThemeDialogProperties(
            title = title ?: throw MoshiErrors.missingProperty("title", "title", reader),
            image = image ?: throw MoshiErrors.missingProperty("image", "image", reader),
            content = content ?: throw MoshiErrors.missingProperty("content", "content", reader),
            buttons = buttons ?: throw MoshiErrors.missingProperty("buttons", "buttons", reader),
        )
    }

    /**
     * Null cannot be written here; callers that need null output wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ForcedThemeDialogProperties?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("image")
        imageAdapter.toJson(writer, value_.image)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("buttons")
        buttonPropertiesAdapter.toJson(writer, value_.buttons)
        writer.endObject()
    }
}
