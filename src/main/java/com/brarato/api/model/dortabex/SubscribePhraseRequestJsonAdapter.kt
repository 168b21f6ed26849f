/*
 * Converts SubscribePhraseRequest to and from a JSON object with four required keys. The reader
 * matches each key against the options table and hands the value to the adapter cached for that
 * field, and fromJson builds the request only after the object is closed. A key present with a
 * JSON null fails at once, while a key that never appears fails after endObject, so either case
 * ends in an exception instead of a partly filled request. toJson needs a non-null value and
 * writes the four keys in one fixed order.
 */
package com.brarato.api.model.dortabex

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class SubscribePhraseRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SubscribePhraseRequest>() {
    /**
     * The position of each name in this list is the index selectName returns, so the when branches
     * 0 to 3 must follow this exact order; any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("phraseUuid", "brandExceptions",
            "selectedCategories", "isMuted")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "phraseUuid")

    private val phraseBrandExceptionsDtoAdapter:
            JsonAdapter<PhraseBrandExceptionsDto> =
            moshi.adapter<PhraseBrandExceptionsDto>(PhraseBrandExceptionsDto::class.java,
            emptySet(), "brandExceptions")

    /**
     * Long::class.javaObjectType gives java.lang.Long, because a List's element type must be the
     * boxed class rather than the primitive long.
     */
    private val listOfLongAdapter: JsonAdapter<List<Long>> =
            moshi.adapter<List<Long>>(Types.newParameterizedType(List::class.java,
            Long::class.javaObjectType), emptySet(), "selectedCategories")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "isMuted")

    override fun toString(): String = "GeneratedJsonAdapter(SubscribePhraseRequest)"

    @Suppress("ComplexMethod")
    override fun fromJson(reader: JsonReader): SubscribePhraseRequest {
        reader.beginObject()
        var phraseUuid: String? = null
        var brandExceptions: PhraseBrandExceptionsDto? = null
        var selectedCategories: List<Long>? = null
        var isMuted: Boolean? = null
        // Keys may arrive in any order, and if one repeats, the later value overwrites the earlier
        // one because each branch simply reassigns its variable.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> phraseUuid = (this.stringAdapter.fromJson(reader)
                        ?: throw MoshiErrors.unexpectedNull("phraseUuid", "phraseUuid", reader)
                        )
                1 -> brandExceptions = (this.phraseBrandExceptionsDtoAdapter.fromJson(reader)
                        ?: throw MoshiErrors.unexpectedNull("brandExceptions", "brandExceptions", reader)
                        )
                2 -> selectedCategories = (this.listOfLongAdapter.fromJson(reader)
                        ?: throw MoshiErrors.unexpectedNull("selectedCategories", "selectedCategories",
                        reader)
                        )
                3 -> isMuted = (this.booleanAdapter.fromJson(reader)
                        ?: throw MoshiErrors.unexpectedNull("isMuted", "isMuted", reader)
                        )
            }
        }
        reader.endObject()
        // Any field still null here was absent from the object; for example
        // {"phraseUuid":"a","isMuted":true} passes phraseUuid and then stops at brandExceptions
        // with a missing-property error that names it.
        return SubscribePhraseRequest(
                phraseUuid = phraseUuid
                        ?: throw MoshiErrors.missingProperty("phraseUuid", "phraseUuid", reader),
                brandExceptions = brandExceptions
                        ?: throw MoshiErrors.missingProperty("brandExceptions", "brandExceptions", reader),
                selectedCategories = selectedCategories
                        ?: throw MoshiErrors.missingProperty("selectedCategories", "selectedCategories",
                        reader),
                isMuted = isMuted ?: throw MoshiErrors.missingProperty("isMuted", "isMuted", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubscribePhraseRequest?) {
        // The check runs before any output, so the writer is left untouched when the request is
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("phraseUuid")
        this.stringAdapter.toJson(writer, value_.phraseUuid)
        writer.name("brandExceptions")
        this.phraseBrandExceptionsDtoAdapter.toJson(writer, value_.brandExceptions)
        writer.name("selectedCategories")
        this.listOfLongAdapter.toJson(writer, value_.selectedCategories)
        writer.name("isMuted")
        this.booleanAdapter.toJson(writer, value_.isMuted)
        writer.endObject()
    }
}
