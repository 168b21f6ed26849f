/*
 * Maps LeafletUniversalProductOfferAddRequest to a JSON object holding product, pageData and
 * source, and back again, with each value handled by the Moshi adapter for its own type. The
 * adapters are obtained from the Moshi instance once, in the constructor, and are reused on every
 * call. Reading accepts the keys in any order and keeps them in nullable locals. It checks that
 * all three arrived before constructing the request. Writing emits the keys in a fixed order.
 */
package com.brarato.brarato2.model.shoppinglist.request

import com.squareup.moshi.internal.Util as MoshiErrors
import com.brarato.brarato2.activities.display.leaflet.model.LeafletPageData
import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import leaflet.LeafletType

class LeafletUniversalProductOfferAddRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LeafletUniversalProductOfferAddRequest>() {
    /**
     * The when branches in fromJson match on the index into this list (product 0, pageData 1,
     * source 2), so reordering the list sends values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product", "pageData", "source")

    private val universalProductOfferAdapter: JsonAdapter<UniversalProductOffer> =
        moshi.adapter(UniversalProductOffer::class.java, emptySet(), "product")

    private val leafletPageDataAdapter: JsonAdapter<LeafletPageData> =
        moshi.adapter(LeafletPageData::class.java, emptySet(), "pageData")

    private val leafletTypeAdapter: JsonAdapter<LeafletType> =
        moshi.adapter(LeafletType::class.java, emptySet(), "source")

    override fun toString() = "GeneratedJsonAdapter(LeafletUniversalProductOfferAddRequest)".toString()

    override fun fromJson(reader: JsonReader): LeafletUniversalProductOfferAddRequest {
        reader.beginObject()
        var product: UniversalProductOffer? = null
        var pageData: LeafletPageData? = null
        var source: LeafletType? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped together with any nested value, which leaves only
                    // the three known properties to fill.
                    reader.skipValue()
                }
                // A property that is present with a JSON null value raises an unexpected-null
                // error here, rather than waiting for the missing-key check after the loop.
                0 -> product = universalProductOfferAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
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
        @Suppress("USELESS_ELVIS")
        return LeafletUniversalProductOfferAddRequest(
            product = product ?: throw MoshiErrors.missingProperty("product", "product", reader),
            pageData = pageData ?: throw MoshiErrors.missingProperty("pageData", "pageData", reader),
            source = source ?: throw MoshiErrors.missingProperty("source", "source", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LeafletUniversalProductOfferAddRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A complete object with all three keys is always emitted, since the constructor makes
        // every property non-null.
        writer.beginObject()
        writer.name("product")
        universalProductOfferAdapter.toJson(writer, value_.product)
        writer.name("pageData")
        leafletPageDataAdapter.toJson(writer, value_.pageData)
        writer.name("source")
        leafletTypeAdapter.toJson(writer, value_.source)
        writer.endObject()
    }
}
