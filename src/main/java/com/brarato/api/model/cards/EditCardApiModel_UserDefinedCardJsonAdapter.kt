/*
 * Reads and writes a user-defined EditCardApiModel card as a JSON object with a code string and a
 * nested properties object. Each field is delegated to an adapter obtained from Moshi at
 * construction. Unlike the CardApiModel counterpart, this object has no uuid field.
 */
package com.brarato.api.model.cards

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EditCardApiModel_UserDefinedCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EditCardApiModel.UserDefinedCard>() {
    /**
     * Indexes 0 and 1 must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "properties")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    private val editUserDefinedCardPropertiesAdapter: JsonAdapter<EditUserDefinedCardProperties> =
        moshi.adapter(EditUserDefinedCardProperties::class.java, emptySet(), "properties")

    /**
     * 54 = 21 for the prefix + 32 for the type name + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("EditCardApiModel.UserDefinedCard").append(')')
    }

    override fun fromJson(reader: JsonReader): EditCardApiModel.UserDefinedCard {
        var code: String? = null
        var properties: EditUserDefinedCardProperties? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> code = stringAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("code", "code", reader)
                // The properties adapter reads the nested object in full, which leaves the reader
                // at the next name of this object.
                1 -> properties = editUserDefinedCardPropertiesAdapter.fromJson(reader) ?:
                        throw MoshiErrors.unexpectedNull("properties", "properties", reader)
            }
        }
        reader.endObject()
        // Both fields are checked only here; with {"code":"A"} the loop ends normally and
        // properties throws a missing-property error.
        return EditCardApiModel.UserDefinedCard(
            code = code ?: throw MoshiErrors.missingProperty("code", "code", reader),
            properties = properties ?: throw MoshiErrors.missingProperty("properties", "properties",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, card: EditCardApiModel.UserDefinedCard?) {
        if (card == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, card.code)
        writer.name("properties")
        // Properties is written after code, and fromJson does not depend on that order because it
        // matches fields by name.
        editUserDefinedCardPropertiesAdapter.toJson(writer, card.properties)
        writer.endObject()
    }
}
