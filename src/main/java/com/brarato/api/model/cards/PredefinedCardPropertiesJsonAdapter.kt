/*
 * Reads and writes PredefinedCardProperties as a JSON object holding one cardId string, using one
 * String adapter from Moshi.
 */
package com.brarato.api.model.cards

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PredefinedCardPropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PredefinedCardProperties>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cardId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "cardId")

    /**
     * 46 = 21 for the prefix + 24 for the type name + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("PredefinedCardProperties").append(')')
    }

    override fun fromJson(reader: JsonReader): PredefinedCardProperties {
        var cardId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Only cardId maps to option 0; other names are skipped with their values, and a
            // repeated cardId keeps the last value.
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> cardId = stringAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("cardId",
                        "cardId", reader)
            }
        }
        reader.endObject()
        // A null cardId throws inside the loop and an absent one throws here, so a returned object
        // always has a cardId.
        return PredefinedCardProperties(
          cardId = cardId ?: throw MoshiErrors.missingProperty("cardId", "cardId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, properties: PredefinedCardProperties?) {
        // Null input is rejected instead of being written as JSON null.
        if (properties == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardId")
        stringAdapter.toJson(writer, properties.cardId)
        writer.endObject()
    }
}
