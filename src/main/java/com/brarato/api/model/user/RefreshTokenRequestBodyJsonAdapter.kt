/*
 * Reads and writes RefreshTokenRequestBody as a JSON object with one key, "refreshToken", whose
 * value goes through a shared String adapter. fromJson accepts that key in any position among
 * other keys, which it skips. The key must be present and hold a non-null string. toJson writes
 * exactly that one key.
 */
package com.brarato.api.model.user

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
class RefreshTokenRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RefreshTokenRequestBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("refreshToken")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "refreshToken")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("RefreshTokenRequestBody").append(')')
    }

    override fun fromJson(reader: JsonReader): RefreshTokenRequestBody {
        var refreshToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If the key repeats, the last value wins. A JSON null throws right away
                    // instead of waiting for the end of the object.
                    refreshToken = stringAdapter.fromJson(reader)
                    refreshToken
                        ?: throw MoshiErrors.unexpectedNull(
                            "refreshToken",
                            "refreshToken",
                            reader
                        )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs before the missing-key check, so the whole object is consumed first. An
        // empty {} reaches this point with refreshToken null and throws missingProperty.
        reader.endObject()
        return RefreshTokenRequestBody(
            refreshToken = refreshToken
                ?: throw MoshiErrors.missingProperty("refreshToken", "refreshToken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RefreshTokenRequestBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.endObject()
    }
}
