/*
 * Converts ChallengeSummaryDto to and from JSON objects with Moshi. It maps the key
 * backgroundImage to the backgroundImageUrl property and keeps the other three keys as named. The
 * constructor fetches one delegate adapter per property type from the given Moshi instance.
 * fromJson matches each key against a fixed options table, reads it into a nullable local, and
 * builds the DTO only after the object is closed. toJson writes the four keys in a fixed order
 * through the same delegates, and every field is required and non-null in both directions.
 */
package com.brarato.dortavia.challenge.api.model.challenge.summary

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChallengeSummaryDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChallengeSummaryDto>() {
    /**
     * The order of keys here fixes the indices that selectName returns below: 0 is
     * backgroundImage, 1 is deeplink, 2 is challengeId and 3 is isFinished, so reordering one list
     * without the other mixes up fields.
     */
    private val options = JsonReader.Options.of(
        "backgroundImage",
        "deeplink",
        "challengeId",
        "isFinished"
    )

    /**
     * Shared by both string properties, backgroundImageUrl and deeplink; the trailing name only
     * labels error messages.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "backgroundImageUrl")

    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "challengeId")

    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "isFinished"
    )

    override fun fromJson(reader: JsonReader): ChallengeSummaryDto {
        var backgroundImageUrl: String? = null
        var deeplink: String? = null
        var challengeId: Int? = null
        var isFinished: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options. Each matched key overwrites its
            // local, so when a key appears twice the last value wins.
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null for a key fails at once with unexpectedNull, before
                    // any later keys are read.
                    backgroundImageUrl = this.stringAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                        "backgroundImageUrl",
                        "backgroundImage",
                        reader
                    )
                }
                1 -> {
                    deeplink = this.stringAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                        "deeplink",
                        "deeplink",
                        reader
                    )
                }
                2 -> {
                    challengeId = this.intAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                        "challengeId",
                        "challengeId",
                        reader
                    )
                }
                3 -> {
                    isFinished = this.booleanAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                        "isFinished",
                        "isFinished",
                        reader
                    )
                }
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields in the payload
                    // are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and fails here, checked in property
        // order. For example, {"deeplink":"x","challengeId":3,"isFinished":true} throws
        // missingProperty naming backgroundImageUrl and backgroundImage.
        return ChallengeSummaryDto(
            backgroundImageUrl = backgroundImageUrl ?: throw MoshiErrors.missingProperty("backgroundImageUrl", "backgroundImage", reader),
            deeplink = deeplink ?: throw MoshiErrors.missingProperty("deeplink", "deeplink", reader),
            challengeId = challengeId
                ?: throw MoshiErrors.missingProperty("challengeId", "challengeId", reader),
            isFinished = isFinished ?: throw MoshiErrors.missingProperty("isFinished", "isFinished", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null, so callers that need nulls must wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ChallengeSummaryDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("backgroundImage")
        this.stringAdapter.toJson(writer, value.backgroundImageUrl)

        writer.name("deeplink")
        this.stringAdapter.toJson(writer, value.deeplink)

        writer.name("challengeId")
        this.intAdapter.toJson(writer, value.challengeId)

        writer.name("isFinished")
        this.booleanAdapter.toJson(writer, value.isFinished)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChallengeSummaryDto)"
}
