/*
 * Reads and writes SubscriptionOfferIdWithEndDateDto as a JSON object whose two keys are both
 * required. The end date travels under the key leafletDatePublishEnd while the Kotlin property is
 * dateEnd, so the error calls pass both names. Parsing and formatting of the date are delegated to
 * whatever Date adapter the supplied Moshi instance resolves.
 */
package com.brarato.api.model.dortabex

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

internal class SubscriptionOfferIdWithEndDateDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionOfferIdWithEndDateDto>() {
    /**
     * Index 0 and index 1 here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subscriptionOfferId", "leafletDatePublishEnd")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "subscriptionOfferId")

    /**
     * The lookup happens once, at construction, and every read and write of dateEnd reuses this
     * instance.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter<Date>(Date::class.java, emptySet(),
            "dateEnd")

    override fun toString(): String = "GeneratedJsonAdapter(SubscriptionOfferIdWithEndDateDto)"

    override fun fromJson(reader: JsonReader): SubscriptionOfferIdWithEndDateDto {
        reader.beginObject()
        var subscriptionOfferId: String? = null
        var dateEnd: Date? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> subscriptionOfferId = (this.stringAdapter.fromJson(reader)
                        ?: throw MoshiErrors.unexpectedNull("subscriptionOfferId", "subscriptionOfferId",
                        reader))
                // A JSON null for the date throws immediately and reports both the property name
                // dateEnd and the JSON key.
                1 -> dateEnd = (this.dateAdapter.fromJson(reader)
                        ?: throw MoshiErrors.unexpectedNull("dateEnd", "leafletDatePublishEnd", reader)
                        )
            }
        }
        reader.endObject()
        // This runs only after the whole object is consumed, so a missing key is reported once all
        // present keys are read; for example, an object with only subscriptionOfferId fails on
        // dateEnd.
        return SubscriptionOfferIdWithEndDateDto(
                subscriptionOfferId = subscriptionOfferId
                        ?: throw MoshiErrors.missingProperty("subscriptionOfferId",
                        "subscriptionOfferId", reader),
                dateEnd = dateEnd ?: throw MoshiErrors.missingProperty("dateEnd",
                        "leafletDatePublishEnd", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubscriptionOfferIdWithEndDateDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("subscriptionOfferId")
        this.stringAdapter.toJson(writer, value_.subscriptionOfferId)
        writer.name("leafletDatePublishEnd")
        this.dateAdapter.toJson(writer, value_.dateEnd)
        writer.endObject()
    }
}
