/*
 * Reads and writes LeafletPageAddRequest as a JSON object with a single pageData key. The value of
 * that key is handled by Moshi's adapter for LeafletPageData. fromJson skips every other key,
 * keeps the last pageData it sees, and builds the request only once the object is closed. toJson
 * writes just the one key.
 */
package com.brarato.brarato2.model.shoppinglist.request

import com.squareup.moshi.internal.Util as MoshiErrors
import com.brarato.brarato2.activities.display.leaflet.model.LeafletPageData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LeafletPageAddRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<LeafletPageAddRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pageData")

    private val leafletPageDataAdapter: JsonAdapter<LeafletPageData> =
        moshi.adapter(LeafletPageData::class.java, emptySet(), "pageData")

    override fun toString() = "GeneratedJsonAdapter(${"LeafletPageAddRequest"})"

    override fun fromJson(reader: JsonReader): LeafletPageAddRequest {
        var pageData: LeafletPageData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // pageData is required. An explicit JSON null fails here, and a missing key fails
                // after endObject, so a request is never built without pageData.
                0 -> pageData = leafletPageDataAdapter.fromJson(reader) ?:
                        throw MoshiErrors.unexpectedNull("pageData", "pageData", reader)
            }
        }
        reader.endObject()
        return LeafletPageAddRequest(
            pageData = pageData ?: throw MoshiErrors.missingProperty("pageData", "pageData", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LeafletPageAddRequest?) {
        // This adapter accepts only non-null values. Callers that need to write null must use the
        // nullSafe() wrapper named in the message.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("pageData")
        leafletPageDataAdapter.toJson(writer, value_.pageData)
        writer.endObject()
    }
}
