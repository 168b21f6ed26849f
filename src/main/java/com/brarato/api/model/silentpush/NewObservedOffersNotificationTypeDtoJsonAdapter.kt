/*
 * Reads and writes NewObservedOffersNotificationTypeDto as a JSON object whose only known key is
 * properties, and hands each list element to the adapter Moshi supplies for
 * NewObservedOffersNotificationProperty. When it is reached through the polymorphic factory, the
 * incoming object still holds the type label, and this adapter skips it as an unknown key.
 */
package com.brarato.api.model.silentpush

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NewObservedOffersNotificationTypeDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NewObservedOffersNotificationTypeDto>() {
    /**
     * There is a single name, so selectName can return only 0 or -1, and the else branch is never
     * reached.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("properties")

    private val listOfNewObservedOffersNotificationPropertyAdapter: JsonAdapter<List<NewObservedOffersNotificationProperty>> =
            moshi.adapter(
                Types.newParameterizedType(List::class.java, NewObservedOffersNotificationProperty::class.java),
                emptySet(),
                "properties",
            )

    /**
     * 58 equals the length of the built string: 21 + 36 + 1.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("NewObservedOffersNotificationTypeDto").append(')')
    }

    override fun fromJson(reader: JsonReader): NewObservedOffersNotificationTypeDto {
        var properties: List<NewObservedOffersNotificationProperty>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated properties key overwrites the earlier list.
            when (reader.selectName(options)) {
                0 -> {
                    properties = listOfNewObservedOffersNotificationPropertyAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                        "properties",
                        "properties",
                        reader,
                    )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value also steps over the type label that the polymorphic
                    // factory leaves in the object.
                    reader.skipValue()
                }

                else -> Unit
            }
        }
        reader.endObject()
        // An empty array passes this check: {"properties":[]} yields a dto with an empty list.
        // Only a missing key throws.
        return NewObservedOffersNotificationTypeDto(properties ?: throw MoshiErrors.missingProperty("properties", "properties", reader))
    }

    override fun toJson(writer: JsonWriter, dto: NewObservedOffersNotificationTypeDto?) {
        if (dto == null) {
            // The null check comes before beginObject, so nothing is written to the writer when it
            // throws.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("properties")
        listOfNewObservedOffersNotificationPropertyAdapter.toJson(writer, dto.properties)
        writer.endObject()
    }
}
