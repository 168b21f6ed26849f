/*
 * Reads and writes JwtTokens as a JSON object with the keys "accessToken" and "refreshToken", both
 * handled by one shared String adapter. fromJson loops over the object's keys, matches each
 * against options by index, and skips any other key with its value. Both strings are required. An
 * explicit null throws unexpectedNull as soon as it is read, and a key never seen throws
 * missingProperty after the object ends.
 */
package com.brarato.api.model.user

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
class JwtTokensJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JwtTokens>() {
    /**
     * Position matters: in fromJson, index 0 feeds accessToken and index 1 feeds refreshToken.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "refreshToken")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "accessToken")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("JwtTokens").append(')')
    }

    override fun fromJson(reader: JsonReader): JwtTokens {
        var accessToken: String? = null
        var refreshToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accessToken = stringAdapter.fromJson(reader)
                    accessToken ?: throw MoshiErrors.unexpectedNull("accessToken", "accessToken", reader)
                }
                1 -> {
                    refreshToken = stringAdapter.fromJson(reader)
                    refreshToken
                        ?: throw MoshiErrors.unexpectedNull("refreshToken", "refreshToken", reader)
                }
                -1 -> {
                    // An unknown key is consumed along with its value, so the reader stays
                    // positioned at the next key. For example,
                    // {"accessToken":"a","x":1,"refreshToken":"r"} still yields both tokens.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return JwtTokens(
            accessToken = accessToken
                ?: throw MoshiErrors.missingProperty("accessToken", "accessToken", reader),
            refreshToken = refreshToken
                ?: throw MoshiErrors.missingProperty("refreshToken", "refreshToken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: JwtTokens?) {
        // A null value is refused; callers that need null output must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessToken")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.endObject()
    }
}
