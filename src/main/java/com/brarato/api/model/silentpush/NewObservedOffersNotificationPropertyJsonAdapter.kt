/*
 * Converts NewObservedOffersNotificationProperty to and from a JSON object with the keys
 * phraseUuid and subscriptionOffers. Both field adapters are fetched from Moshi once, at
 * construction, and reused on every call, so the list adapter also decodes each
 * SubscriptionOfferIdWithEndDateDto. fromJson gathers values into nullable locals as keys arrive
 * in any order, and builds the data class only after the object closes. toJson writes both keys in
 * a fixed order.
 */
package com.brarato.api.model.silentpush

import com.squareup.moshi.internal.Util as MoshiErrors
import com.brarato.api.model.dortabex.SubscriptionOfferIdWithEndDateDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NewObservedOffersNotificationPropertyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NewObservedOffersNotificationProperty>() {
    /**
     * The position in this list is what selectName returns: 0 for phraseUuid and 1 for
     * subscriptionOffers, which match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("phraseUuid", "subscriptionOffers")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "phraseUuid",
    )

    private val listOfSubscriptionOfferIdWithEndDateDtoAdapter: JsonAdapter<List<SubscriptionOfferIdWithEndDateDto>> =
            moshi.adapter(
                Types.newParameterizedType(List::class.java, SubscriptionOfferIdWithEndDateDto::class.java),
                emptySet(),
                "subscriptionOffers",
            )

    /**
     * 59 is the exact length of the result: 21 prefix characters, a 37-character class name and
     * one closing parenthesis.
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("NewObservedOffersNotificationProperty").append(')')
    }

    override fun fromJson(reader: JsonReader): NewObservedOffersNotificationProperty {
        var phraseUuid: String? = null
        var subscriptionOffers: List<SubscriptionOfferIdWithEndDateDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is assigned again, so its last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present but set to JSON null is rejected here as
                    // unexpectedNull. An absent key is caught only after the loop.
                    phraseUuid = stringAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("phraseUuid", "phraseUuid",
                        reader)
                }

                1 -> {
                    subscriptionOffers = listOfSubscriptionOfferIdWithEndDateDtoAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("subscriptionOffers", "subscriptionOffers", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value, including any nested array or object, must be consumed so that
                    // the next hasNext sees the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only here. For example, {"phraseUuid":"a"} gets through the loop and
        // then throws missingProperty for subscriptionOffers.
        return NewObservedOffersNotificationProperty(phraseUuid ?: throw MoshiErrors.missingProperty("phraseUuid", "phraseUuid", reader), subscriptionOffers ?: throw MoshiErrors.missingProperty("subscriptionOffers", "subscriptionOffers", reader))
    }

    override fun toJson(writer: JsonWriter, property: NewObservedOffersNotificationProperty?) {
        if (property == null) {
            // Null is refused rather than written as JSON null. Callers who need null output wrap
            // this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phraseUuid")
        stringAdapter.toJson(writer, property.phraseUuid)
        writer.name("subscriptionOffers")
        listOfSubscriptionOfferIdWithEndDateDtoAdapter.toJson(writer, property.subscriptionOffers)
        writer.endObject()
    }
}
