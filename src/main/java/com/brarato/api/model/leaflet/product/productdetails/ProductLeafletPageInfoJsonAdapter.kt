/*
 * Reads and writes ProductLeafletPageInfo as a two-key JSON object. It maps key id to leafletId
 * and keeps pageNumber as is, and both values are required longs.
 */
package com.brarato.api.model.leaflet.product.productdetails

import com.squareup.moshi.internal.Util as MoshiErrors

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter

class ProductLeafletPageInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductLeafletPageInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "pageNumber")

    /**
     * One primitive long adapter from the Moshi instance serves both keys.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!, emptySet(),
        "leafletId"
    )

    override fun fromJson(reader: JsonReader): ProductLeafletPageInfo {
        var leafletId: Long? = null
        var pageNumber: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For either key, a null from the delegate is reported as unexpectedNull. Unknown
                // keys are skipped, and a repeated key keeps its last value.
                0 -> leafletId = longAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("leafletId", "id", reader)
                1 -> pageNumber = longAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("pageNumber", "pageNumber", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":7,"pageNumber":3} gives leafletId 7 and pageNumber 3, while {"id":7}
        // fails with missingProperty for pageNumber.
        return ProductLeafletPageInfo(
                leafletId = leafletId ?: throw MoshiErrors.missingProperty("leafletId", "id", reader),
                pageNumber =
                pageNumber ?: throw MoshiErrors.missingProperty("pageNumber", "pageNumber", reader)
        )
    }

    /**
     * Always writes id then pageNumber; a null object is refused rather than written.
     */
    override fun toJson(writer: JsonWriter, value: ProductLeafletPageInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.leafletId)
        writer.name("pageNumber")
        longAdapter.toJson(writer, value.pageNumber)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"ProductLeafletPageInfo"})"
}
