/*
 * Maps UpdateSubscriptionPhraseRequest to and from a JSON object with the keys brandExceptions and
 * isMuted. It follows the same pattern as the subscribe request adapter but has no phraseUuid or
 * selectedCategories. The nested brand exceptions go through the PhraseBrandExceptionsDto adapter
 * that Moshi supplies, and the flag goes through the Boolean adapter.
 */
package com.brarato.api.model.dortabex

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class UpdateSubscriptionPhraseRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateSubscriptionPhraseRequest>() {
    /**
     * selectName returns 0 for brandExceptions and 1 for isMuted, so reordering this list without
     * changing the branches would send each value to the wrong adapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("brandExceptions", "isMuted")

    private val phraseBrandExceptionsDtoAdapter:
            JsonAdapter<PhraseBrandExceptionsDto> =
            moshi.adapter<PhraseBrandExceptionsDto>(PhraseBrandExceptionsDto::class.java,
            emptySet(), "brandExceptions")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "isMuted")

    override fun toString(): String = "GeneratedJsonAdapter(UpdateSubscriptionPhraseRequest)"

    override fun fromJson(reader: JsonReader): UpdateSubscriptionPhraseRequest {
        reader.beginObject()
        var brandExceptions: PhraseBrandExceptionsDto? = null
        var isMuted: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for brandExceptions throws right away instead of being treated as
                // absent.
                0 -> brandExceptions = (this.phraseBrandExceptionsDtoAdapter.fromJson(reader)
                        ?: throw MoshiErrors.unexpectedNull("brandExceptions", "brandExceptions", reader)
                        )
                // isMuted has no default, so an object that holds only brandExceptions fails at
                // construction with a missing-property error instead of assuming false.
                1 -> isMuted = (this.booleanAdapter.fromJson(reader)
                        ?: throw MoshiErrors.unexpectedNull("isMuted", "isMuted", reader)
                        )
            }
        }
        reader.endObject()
        return UpdateSubscriptionPhraseRequest(
                brandExceptions = brandExceptions
                        ?: throw MoshiErrors.missingProperty("brandExceptions", "brandExceptions", reader),
                isMuted = isMuted ?: throw MoshiErrors.missingProperty("isMuted", "isMuted", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpdateSubscriptionPhraseRequest?) {
        // Null input is refused before beginObject, so no partial object reaches the writer.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("brandExceptions")
        this.phraseBrandExceptionsDtoAdapter.toJson(writer, value_.brandExceptions)
        writer.name("isMuted")
        this.booleanAdapter.toJson(writer, value_.isMuted)
        writer.endObject()
    }
}
