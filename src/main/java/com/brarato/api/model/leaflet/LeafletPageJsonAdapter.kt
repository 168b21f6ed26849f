/*
 * Converts a leaflet page between JSON and LeafletPage, mapping the JSON key "type" to the
 * pageType property and handing the resource and properties values to adapters fetched once from
 * the Moshi instance at construction. fromJson gathers each recognised field into a local and
 * builds the page only after the whole object is read. toJson writes the three keys in a fixed
 * order.
 */
package com.brarato.api.model.leaflet

import com.squareup.moshi.internal.Util as MoshiErrors
import com.brarato.api.model.common.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@SuppressWarnings("ktlint")
class LeafletPageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LeafletPage>() {
    /**
     * Position in this list is what selectName returns below: 0 for "type", 1 for "resource", 2
     * for "properties", and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "resource",
            "properties")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "pageType")

    private val imageAdapter: JsonAdapter<Image> = moshi.adapter(Image::class.java,
            emptySet(), "resource")

    private val pagePropertiesAdapter: JsonAdapter<PageProperties> =
            moshi.adapter(PageProperties::class.java, emptySet(), "properties")

    /**
     * Capacity 33 is the exact label length: 21 characters for the prefix, 11 for the class name
     * and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("LeafletPage").append(')')
    }

    override fun fromJson(reader: JsonReader): LeafletPage {
        var pageType: Int? = null
        var resource: Image? = null
        var properties: PageProperties? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null fails at once with unexpectedNull, while a key seen twice
            // simply keeps its last value.
            when (reader.selectName(options)) {
                0 -> pageType = intAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("pageType",
                        "type", reader)
                1 -> resource = imageAdapter.fromJson(reader) ?: throw
                        MoshiErrors.unexpectedNull("resource", "resource", reader)
                2 -> properties = pagePropertiesAdapter.fromJson(reader) ?: throw
                        MoshiErrors.unexpectedNull("properties", "properties", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that never appeared are detected only here, after endObject, so an absent field
        // reports missingProperty rather than unexpectedNull.
        return LeafletPage(
                pageType = pageType ?: throw MoshiErrors.missingProperty("pageType", "type", reader),
                resource = resource ?: throw MoshiErrors.missingProperty("resource", "resource",
                        reader),
                properties = properties ?: throw MoshiErrors.missingProperty("properties",
                        "properties", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LeafletPage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value.pageType)
        writer.name("resource")
        imageAdapter.toJson(writer, value.resource)
        writer.name("properties")
        pagePropertiesAdapter.toJson(writer, value.properties)
        writer.endObject()
    }
}
