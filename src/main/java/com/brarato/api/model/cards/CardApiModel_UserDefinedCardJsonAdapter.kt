/*
 * Reads and writes the JSON object for a user-defined CardApiModel card, with string fields uuid
 * and code and a nested properties object. Both directions go through two delegate adapters taken
 * from Moshi at construction. fromJson collects fields into locals and builds the card only after
 * the object closes, while toJson writes the three names in a fixed order.
 */
package com.brarato.api.model.cards

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CardApiModel_UserDefinedCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardApiModel.UserDefinedCard>() {
    /**
     * Index order here is what selectName returns, so 0 is uuid, 1 is code and 2 is properties;
     * reordering these names means reordering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "code",
        "properties")

    /**
     * One String adapter serves both uuid and code.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

    private val userDefinedCardPropertiesAdapter: JsonAdapter<UserDefinedCardProperties> =
        moshi.adapter(UserDefinedCardProperties::class.java, emptySet(), "properties")

    /**
     * Capacity 50 is the exact output length: 21 for the prefix, 28 for the type name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("CardApiModel.UserDefinedCard").append(')')
    }

    override fun fromJson(reader: JsonReader): CardApiModel.UserDefinedCard {
        var uuid: String? = null
        var code: String? = null
        var properties: UserDefinedCardProperties? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a known name throws at once rather than leaving the local null,
                // and a repeated name overwrites the earlier value.
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("uuid", "uuid", reader)
                1 -> code = stringAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("code", "code", reader)
                2 -> properties = userDefinedCardPropertiesAdapter.fromJson(reader) ?:
                        throw MoshiErrors.unexpectedNull("properties", "properties", reader)
            }
        }
        reader.endObject()
        // Absent names are checked here in the order uuid, code, properties, so an empty object
        // reports uuid first.
        return CardApiModel.UserDefinedCard(
            uuid = uuid ?: throw MoshiErrors.missingProperty("uuid", "uuid", reader),
            code = code ?: throw MoshiErrors.missingProperty("code", "code", reader),
            properties = properties ?: throw MoshiErrors.missingProperty("properties", "properties",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, card: CardApiModel.UserDefinedCard?) {
        if (card == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, card.uuid)
        writer.name("code")
        stringAdapter.toJson(writer, card.code)
        writer.name("properties")
        userDefinedCardPropertiesAdapter.toJson(writer, card.properties)
        writer.endObject()
    }
}
