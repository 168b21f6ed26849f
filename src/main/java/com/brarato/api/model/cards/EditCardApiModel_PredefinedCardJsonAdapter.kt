/*
 * Reads and writes a predefined EditCardApiModel card as a JSON object that holds only a code
 * string, using one String adapter from Moshi.
 */
package com.brarato.api.model.cards

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EditCardApiModel_PredefinedCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EditCardApiModel.PredefinedCard>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * Capacity 53 equals the output length: 21 for the prefix, 31 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("EditCardApiModel.PredefinedCard").append(')')
    }

    override fun fromJson(reader: JsonReader): EditCardApiModel.PredefinedCard {
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Option 0 is code, and any other name is skipped along with its value, so
            // {"code":"A","x":1} yields code A.
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> code = stringAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("code", "code", reader)
            }
        }
        reader.endObject()
        // Reached after endObject, so an object without code, such as {}, throws a
        // missing-property error instead of returning a card.
        return EditCardApiModel.PredefinedCard(
            code = code ?: throw MoshiErrors.missingProperty("code", "code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, card: EditCardApiModel.PredefinedCard?) {
        // Null cards are rejected here instead of being written as JSON null.
        if (card == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, card.code)
        writer.endObject()
    }
}
