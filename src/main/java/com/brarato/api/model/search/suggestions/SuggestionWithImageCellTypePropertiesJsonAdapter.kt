/*
 * Converts SuggestionWithImageCellTypeProperties to and from a JSON object with the keys title,
 * subtitle, image and link. Reading walks the object key by key and matches each name against a
 * fixed option table. It hands each value to a shared String adapter or to an ImageMedia adapter,
 * both obtained from Moshi once at construction. All four values must be present and non-null
 * before the object is built. Writing emits the same four keys in a fixed order through the same
 * adapters.
 */
package com.brarato.api.model.search.suggestions

import com.brarato.api.model.common.ImageMedia
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiErrors

class SuggestionWithImageCellTypePropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SuggestionWithImageCellTypeProperties>() {
    /**
     * Order matters here: selectName returns the index of the matched name, so the branches 0 to 3
     * in fromJson depend on this exact sequence of title, subtitle, image, link.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "image", "link")

    /**
     * One String adapter serves title, subtitle and link alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "title"
    )

    private val imageMediaAdapter: JsonAdapter<ImageMedia> = moshi.adapter<ImageMedia>(
        ImageMedia::class.java, emptySet(), "image"
    )

    /**
     * The capacity of 59 is the exact result length: 21 characters for the prefix, 37 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("SuggestionWithImageCellTypeProperties").append(')')
    }

    override fun fromJson(reader: JsonReader): SuggestionWithImageCellTypeProperties {
        var title: String? = null
        var subtitle: String? = null
        var image: ImageMedia? = null
        var link: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats in the input, it is read again and the later value overwrites the
            // earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here at once. A key that never appears is
                    // caught only after the loop, with a different error.
                    if (title == null) throw MoshiErrors.unexpectedNull(
                        "title",
                        "title",
                        reader
                    )
                }

                1 -> {
                    subtitle = stringAdapter.fromJson(reader)
                    if (subtitle == null) throw MoshiErrors.unexpectedNull(
                        "subtitle", "subtitle", reader
                    )
                }

                2 -> {
                    image = imageMediaAdapter.fromJson(reader)
                    if (image == null) throw MoshiErrors.unexpectedNull(
                        "image", "image", reader
                    )
                }

                3 -> {
                    link = stringAdapter.fromJson(reader)
                    if (link == null) throw MoshiErrors.unexpectedNull(
                        "link", "link", reader
                    )
                }

                -1 -> {
                    // selectName leaves an unmatched name unread, so it must be skipped before its
                    // value. Unknown keys are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field still null here was absent from the object. Checks run in title, subtitle,
        // image, link order, so only the first missing one is reported.
        return SuggestionWithImageCellTypeProperties(
            title = title ?: throw MoshiErrors.missingProperty(
                "title",
                "title",
                reader
            ),
            subtitle = subtitle ?: throw MoshiErrors.missingProperty(
                "subtitle", "subtitle", reader
            ),
            image = image ?: throw MoshiErrors.missingProperty(
                "image", "image", reader
            ),
            link = link ?: throw MoshiErrors.missingProperty("link", "link", reader)
        )
    }

    /**
     * A null value is refused here, so callers needing null output must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, properties: SuggestionWithImageCellTypeProperties?) {
        if (properties == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, properties.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, properties.subtitle)
        writer.name("image")
        imageMediaAdapter.toJson(writer, properties.image)
        writer.name("link")
        stringAdapter.toJson(writer, properties.link)
        writer.endObject()
    }
}
