/*
 * Maps PhraseCurrentResultsDto to and from JSON with a required "phraseUuid" string and a required
 * "subscriptionOffers" array. A String adapter and a List<SubscriptionOfferIdWithEndDateDto>
 * adapter are resolved from Moshi once at construction, and decoding of each element is left to
 * the adapter Moshi supplies for SubscriptionOfferIdWithEndDateDto. fromJson accepts the keys in
 * any order and checks that both are present only after the object closes.
 */
package com.brarato.api.model.dortabex

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PhraseCurrentResultsDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<PhraseCurrentResultsDto>() {
    /**
     * Indices 0 and 1 match the when branches, so reordering these names requires reordering the
     * branches as well.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("phraseUuid", "subscriptionOffers")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "phraseUuid")

    private val listOfSubscriptionOfferIdWithEndDateDtoAdapter:
        JsonAdapter<List<SubscriptionOfferIdWithEndDateDto>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            SubscriptionOfferIdWithEndDateDto::class.java,
        ),
        emptySet(),
        "subscriptionOffers",
    )

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("PhraseCurrentResultsDto").append(')')
    }

    override fun fromJson(reader: JsonReader): PhraseCurrentResultsDto {
        var phraseUuid: String? = null
        var subscriptionOffers: List<SubscriptionOfferIdWithEndDateDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume unmatched names, so both the name and its value
                    // must be skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                // Any string is accepted here, and no UUID format check is performed.
                0 -> phraseUuid = stringAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                    "phraseUuid",
                    "phraseUuid",
                    reader,
                )

                // A null list fails, while [] yields an empty list.
                1 -> subscriptionOffers = listOfSubscriptionOfferIdWithEndDateDtoAdapter.fromJson(
                    reader,
                )
                    ?: throw MoshiErrors.unexpectedNull(
                        "subscriptionOffers",
                        "subscriptionOffers",
                        reader,
                    )

                else -> {}
            }
        }
        reader.endObject()
        // A missing key throws missingProperty naming that key; for example, {"phraseUuid":"a"}
        // fails on subscriptionOffers.
        return PhraseCurrentResultsDto(
            phraseUuid = phraseUuid ?: throw MoshiErrors.missingProperty("phraseUuid", "phraseUuid", reader),
            subscriptionOffers = subscriptionOffers ?: throw MoshiErrors.missingProperty(
                "subscriptionOffers",
                "subscriptionOffers",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: PhraseCurrentResultsDto?) {
        // Null input is rejected rather than written as JSON null, which is why the message points
        // callers to nullSafe().
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )
        writer.beginObject()
        writer.name("phraseUuid")
        stringAdapter.toJson(writer, value_.phraseUuid)
        writer.name("subscriptionOffers")
        listOfSubscriptionOfferIdWithEndDateDtoAdapter.toJson(
            writer,
            value_.subscriptionOffers,
        )
        writer.endObject()
    }
}
