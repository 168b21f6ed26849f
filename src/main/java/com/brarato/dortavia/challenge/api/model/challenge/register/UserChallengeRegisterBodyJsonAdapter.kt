/*
 * Serializes UserChallengeRegisterBody to and from a JSON object with four keys. One String
 * adapter, requested once, serves email, name and surname, and a primitive Boolean adapter serves
 * termsAccepted. fromJson collects each key into a nullable local in any order and ignores keys it
 * does not recognise. Only after endObject does it check that every field arrived, and it throws
 * on the first missing field. toJson writes the keys in the order email, termsAccepted, name,
 * surname.
 */
package com.brarato.dortavia.challenge.api.model.challenge.register

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserChallengeRegisterBodyJsonAdapter(moshi: Moshi) : JsonAdapter<UserChallengeRegisterBody>() {
    /**
     * These positions fix the branch numbers 0 to 3 in fromJson, so reordering this list without
     * changing the branches would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "termsAccepted", "name", "surname")

    /**
     * Shared by all three string fields even though the lookup passes only the name email.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "email"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "termsAccepted"
    )

    override fun fromJson(reader: JsonReader): UserChallengeRegisterBody {
        var email: String? = null
        var termsAccepted: Boolean? = null
        var name: String? = null
        var surname: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> email = stringAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                    "email",
                    "email",
                    reader
                )
                1 -> termsAccepted = booleanAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                    "termsAccepted", "termsAccepted", reader
                )
                2 -> name = stringAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                    "name",
                    "name",
                    reader
                )
                3 -> surname = stringAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                    "surname",
                    "surname",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Errors come in argument order, so a body missing both email and surname reports email
        // first.
        return UserChallengeRegisterBody(
            email = email ?: throw MoshiErrors.missingProperty("email", "email", reader),
            termsAccepted = termsAccepted ?: throw MoshiErrors
                .missingProperty("termsAccepted", "termsAccepted", reader),
            name = name ?: throw MoshiErrors.missingProperty("name", "name", reader),
            surname = surname ?: throw MoshiErrors.missingProperty("surname", "surname", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UserChallengeRegisterBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("termsAccepted")
        booleanAdapter.toJson(writer, value.termsAccepted)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("surname")
        stringAdapter.toJson(writer, value.surname)
        writer.endObject()
    }

    /**
     * Capacity 47 is the 21-character prefix, the 25-character name and the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("UserChallengeRegisterBody").append(')')
    }
}
