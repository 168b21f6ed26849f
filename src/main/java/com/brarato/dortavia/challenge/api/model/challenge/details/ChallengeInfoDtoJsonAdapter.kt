/*
 * Converts ChallengeInfoDto to and from JSON. fromJson reads "icon" into iconUrl and "text" into
 * text, skips unknown keys, and throws when either field is null or absent. toJson writes both
 * fields back under their JSON names.
 */
package com.brarato.dortavia.challenge.api.model.challenge.details

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChallengeInfoDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ChallengeInfoDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("icon", "text")

    /**
     * Both fields use this one string adapter. The "iconUrl" argument only labels the lookup in
     * Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "iconUrl")

    override fun fromJson(reader: JsonReader): ChallengeInfoDto {
        var iconUrl: String? = null
        var text: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null here fails at once, and the error reports both iconUrl and
                    // the JSON key icon.
                    iconUrl = stringAdapter.fromJson(reader)
                        ?: throw MoshiErrors.unexpectedNull("iconUrl", "icon", reader)
                }
                1 -> {
                    text = stringAdapter.fromJson(reader)
                        ?: throw MoshiErrors.unexpectedNull("text", "text", reader)
                }
                -1 -> {
                    // Skipping the name and then the value lets unknown keys appear anywhere
                    // without breaking the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are detected only after endObject, so {"text":"x"} fails here, reporting
        // iconUrl.
        return ChallengeInfoDto(iconUrl ?: throw MoshiErrors.missingProperty("iconUrl", "icon", reader),
                text ?: throw MoshiErrors.missingProperty("text", "text", reader))
    }

    override fun toJson(writer: JsonWriter, value: ChallengeInfoDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(").append("ChallengeInfoDto").append(')') }
}
