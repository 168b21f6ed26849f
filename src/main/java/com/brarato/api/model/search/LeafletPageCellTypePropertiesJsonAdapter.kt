/*
 * Converts LeafletPageCellTypeProperties to and from a JSON object with Moshi. fromJson accepts
 * keys in any order and holds each value in a local variable, matching each name to the options
 * table by index. It builds the object only after the closing brace, so a missing required key
 * fails at the end rather than partway through. toJson writes the same eight keys in a fixed
 * order, each through the adapter cached for its type, and the JSON key brandLogo maps to the
 * brandImageUrl property in both directions.
 */
package com.brarato.api.model.search

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

class LeafletPageCellTypePropertiesJsonAdapter(moshi: Moshi) :
    JsonAdapter<LeafletPageCellTypeProperties>() {
    /**
     * Order matters here: selectName returns the position of the matched name in this list, so 0
     * is title and 7 is hasAlcohol, and the when branches in fromJson must follow the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "subtitle",
        "thumbnail",
        "brandLogo",
        "leafletId",
        "pageNumber",
        "link",
        "hasAlcohol"
    )

    /**
     * This adapter is shared by title, thumbnail, brandLogo and link, and the caller turns a null
     * result from it into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    /**
     * Only subtitle uses this adapter, because it is the one field that may stay null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "subtitle"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "leafletId"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "pageNumber"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "hasAlcohol"
    )

    /**
     * The 51 is only an initial buffer size, and the result is
     * GeneratedJsonAdapter(LeafletPageCellTypeProperties).
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("LeafletPageCellTypeProperties").append(')')
    }

    override fun fromJson(reader: JsonReader): LeafletPageCellTypeProperties {
        // Every local starts as null, so after the loop a null means the key never appeared, and a
        // repeated key overwrites the earlier value.
        var title: String? = null
        var subtitle: String? = null
        var thumbnail: String? = null
        var brandImage: String? = null
        var leafletId: Long? = null
        var pageNumber: Int? = null
        var link: String? = null
        var hasAlcohol: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw MoshiErrors.unexpectedNull("title", "title", reader)
                }

                1 -> {
                    // A subtitle that is JSON null, or that is absent, is accepted and leaves the
                    // value null.
                    subtitle = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    thumbnail = stringAdapter.fromJson(reader)
                        ?: throw MoshiErrors.unexpectedNull("thumbnail", "thumbnail", reader)
                }

                3 -> {
                    // The error names the property brandImageUrl together with the JSON key
                    // brandLogo, because the two differ.
                    brandImage = stringAdapter.fromJson(reader)
                        ?: throw MoshiErrors.unexpectedNull("brandImageUrl", "brandLogo", reader)
                }

                4 -> {
                    leafletId = longAdapter.fromJson(reader)
                        ?: throw MoshiErrors.unexpectedNull("leafletId", "leafletId", reader)
                }

                5 -> {
                    pageNumber = intAdapter.fromJson(reader)
                        ?: throw MoshiErrors.unexpectedNull("pageNumber", "pageNumber", reader)
                }

                6 -> {
                    link = stringAdapter.fromJson(reader)
                        ?: throw MoshiErrors.unexpectedNull("link", "link", reader)
                }

                7 -> {
                    hasAlcohol = booleanAdapter.fromJson(reader)
                        ?: throw MoshiErrors.unexpectedNull("hasAlcohol", "hasAlcohol", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue is also needed so the reader moves past the unknown value and the
                    // next hasNext call sees the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each required field is checked here, so an object with every key except link gets
        // through the loop and then throws missingProperty for link.
        return LeafletPageCellTypeProperties(
            title = title ?: throw MoshiErrors.missingProperty("title", "title", reader),
            subtitle = subtitle,
            thumbnail = thumbnail ?: throw MoshiErrors.missingProperty("thumbnail", "thumbnail", reader),
            brandImageUrl = brandImage
                ?: throw MoshiErrors.missingProperty("brandImageUrl", "brandLogo", reader),
            leafletId = leafletId ?: throw MoshiErrors.missingProperty("leafletId", "leafletId", reader),
            pageNumber = pageNumber ?: throw MoshiErrors.missingProperty("pageNumber", "pageNumber", reader),
            link = link ?: throw MoshiErrors.missingProperty("link", "link", reader),
            hasAlcohol = hasAlcohol ?: throw MoshiErrors.missingProperty("hasAlcohol", "hasAlcohol", reader)
        )
    }

    override fun toJson(writer: JsonWriter, properties: LeafletPageCellTypeProperties?) {
        // A null value is rejected outright, and callers that must write null need nullSafe(), as
        // the message says.
        if (properties == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, properties.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, properties.subtitle)
        writer.name("thumbnail")
        stringAdapter.toJson(writer, properties.thumbnail)
        writer.name("brandLogo")
        stringAdapter.toJson(writer, properties.brandImageUrl)
        writer.name("leafletId")
        longAdapter.toJson(writer, properties.leafletId)
        writer.name("pageNumber")
        intAdapter.toJson(writer, properties.pageNumber)
        writer.name("link")
        stringAdapter.toJson(writer, properties.link)
        writer.name("hasAlcohol")
        booleanAdapter.toJson(writer, properties.hasAlcohol)
        writer.endObject()
    }
}
