/*
 * Maps ChallengeSharedLinkDto to and from a JSON object whose keys are "userChallengeUuid" and
 * "image". A single String adapter handles both values. Reading gathers the values in any order,
 * skips unknown keys and checks for absent fields only once the object is closed. Writing emits
 * both keys in a fixed order. The error calls pass the Kotlin property name and the JSON name
 * separately, which is why imageUrl and image appear together.
 */
package com.brarato.dortavia.challenge.api.model.challenge.sharedlink

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChallengeSharedLinkDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ChallengeSharedLinkDto>() {
    /**
     * Index 0 selects userChallengeUuid and index 1 selects image in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "userChallengeUuid",
        "image"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "userChallengeUuid"
    )

    override fun fromJson(reader: JsonReader): ChallengeSharedLinkDto {
        var userChallengeUuid: String? = null
        var imageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userChallengeUuid = stringAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                    "userChallengeUuid",
                    "userChallengeUuid",
                    reader
                )
                // A JSON null here fails at once, before the rest of the object is read.
                1 -> imageUrl = stringAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                    "imageUrl",
                    "image",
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
        // Example: {"userChallengeUuid":"u1"} is read to its end and then fails at imageUrl, with
        // a missing-property error for the key image.
        return ChallengeSharedLinkDto(
            userChallengeUuid = userChallengeUuid ?: throw MoshiErrors.missingProperty(
                "userChallengeUuid",
                "userChallengeUuid",
                reader
            ),
            imageUrl = imageUrl ?: throw MoshiErrors.missingProperty(
                "imageUrl",
                "image",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: ChallengeSharedLinkDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userChallengeUuid")
        stringAdapter.toJson(writer, value.userChallengeUuid)
        // Written under "image", not "imageUrl", so the output can be read back by fromJson.
        writer.name("image")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }

    /**
     * Capacity 44 is the 21-character prefix, the 22-character name and the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ChallengeSharedLinkDto").append(')')
    }
}
