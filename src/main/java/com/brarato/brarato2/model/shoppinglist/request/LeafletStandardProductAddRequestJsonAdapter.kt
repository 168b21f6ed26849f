/*
 * Converts LeafletStandardProductAddRequest to and from a JSON object with the keys product,
 * pageData and source, and hands each value to the Moshi adapter for its type. The three adapters
 * are looked up once, at construction, and are shared by all reads and writes. fromJson accepts
 * the keys in any order and gathers them into nullable locals. It builds the request only after
 * the object is closed. toJson always writes the keys in one fixed order.
 */
package com.brarato.brarato2.model.shoppinglist.request

import com.squareup.moshi.internal.Util as MoshiErrors
import com.brarato.brarato2.activities.display.leaflet.model.LeafletPageData
import com.brarato.brarato2.activities.display.leaflet.model.StandardProduct
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import leaflet.LeafletType

class LeafletStandardProductAddRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LeafletStandardProductAddRequest>() {
    /**
     * selectName returns the position of a matched key in this list, so the 0, 1 and 2 branches in
     * fromJson depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product", "pageData", "source")

    private val standardProductAdapter: JsonAdapter<StandardProduct> =
        moshi.adapter(StandardProduct::class.java, emptySet(), "product")

    private val leafletPageDataAdapter: JsonAdapter<LeafletPageData> =
        moshi.adapter(LeafletPageData::class.java, emptySet(), "pageData")

    private val leafletTypeAdapter: JsonAdapter<LeafletType> =
        moshi.adapter(LeafletType::class.java, emptySet(), "source")

    override fun toString() = "GeneratedJsonAdapter(LeafletStandardProductAddRequest)".toString()

    override fun fromJson(reader: JsonReader): LeafletStandardProductAddRequest {
        reader.beginObject()
        var product: StandardProduct? = null
        var pageData: LeafletPageData? = null
        var source: LeafletType? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // An unrecognised key and its whole value are consumed, so extra fields are
                    // ignored instead of failing the read.
                    reader.skipValue()
                }
                // An explicit JSON null fails here at once. If the key appears twice, the later
                // value replaces the earlier one.
                0 -> product = standardProductAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                    "product",
                    "product",
                    reader
                )
                1 -> pageData = leafletPageDataAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                    "pageData",
                    "pageData",
                    reader
                )
                2 -> source = leafletTypeAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                    "source",
                    "source",
                    reader
                )
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which raises a missing-property error
        // instead of building a partial request.
        @Suppress("USELESS_ELVIS")
        return LeafletStandardProductAddRequest(
            product = product ?: throw MoshiErrors.missingProperty("product", "product", reader),
            pageData = pageData ?: throw MoshiErrors.missingProperty("pageData", "pageData", reader),
            source = source ?: throw MoshiErrors.missingProperty("source", "source", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LeafletStandardProductAddRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product")
        standardProductAdapter.toJson(writer, value_.product)
        writer.name("pageData")
        leafletPageDataAdapter.toJson(writer, value_.pageData)
        writer.name("source")
        leafletTypeAdapter.toJson(writer, value_.source)
        writer.endObject()
    }
}
