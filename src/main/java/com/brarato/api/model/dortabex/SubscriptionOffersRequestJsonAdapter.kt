/*
 * Converts SubscriptionOffersRequest to and from a JSON object that holds one required array of
 * strings. fromJson skips every unknown key, reads the array through a parameterized List<String>
 * adapter, and throws if the key is null or absent. toJson writes that single key.
 */
package com.brarato.api.model.dortabex

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class SubscriptionOffersRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionOffersRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("subscriptionOfferIds")

    /**
     * Types.newParameterizedType keeps the String element type, which a plain List::class.java
     * lookup would lose to erasure.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "subscriptionOfferIds")

    override fun toString(): String = "GeneratedJsonAdapter(SubscriptionOffersRequest)"

    override fun fromJson(reader: JsonReader): SubscriptionOffersRequest {
        reader.beginObject()
        var subscriptionOfferIds: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An empty array is accepted and yields an empty list; only a JSON null for the
                // whole array throws here.
                0 -> subscriptionOfferIds = (this.listOfStringAdapter.fromJson(reader)
                        ?: throw MoshiErrors.unexpectedNull("subscriptionOfferIds", "subscriptionOfferIds",
                        reader))
            }
        }
        reader.endObject()
        // If the key appeared several times, the last array read is the one kept.
        return SubscriptionOffersRequest(
                subscriptionOfferIds = subscriptionOfferIds
                        ?: throw MoshiErrors.missingProperty("subscriptionOfferIds",
                        "subscriptionOfferIds", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubscriptionOffersRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("subscriptionOfferIds")
        this.listOfStringAdapter.toJson(writer, value_.subscriptionOfferIds)
        writer.endObject()
    }
}
