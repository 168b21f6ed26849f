/*
 * Converts PhraseBrandExceptionsDto to and from a JSON object with required "excluded" and
 * "included" arrays of Long. Both keys share one List<Long> adapter built in the constructor.
 * fromJson fills nullable locals with keys in any order, then checks that both are present after
 * the object ends.
 */
package com.brarato.api.model.dortabex

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PhraseBrandExceptionsDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<PhraseBrandExceptionsDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("excluded", "included")

    /**
     * Long::class.javaObjectType gives the boxed Long that list elements need. The "excluded" hint
     * only labels the adapter, which also serves included.
     */
    private val listOfLongAdapter: JsonAdapter<List<Long>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
            emptySet(),
            "excluded",
        )

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("PhraseBrandExceptionsDto").append(')')
    }

    override fun fromJson(reader: JsonReader): PhraseBrandExceptionsDto {
        var excluded: List<Long>? = null
        var included: List<Long>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values:
                    // {"excluded":[1,2],"x":5,"included":[]} gives excluded=[1,2] and included=[].
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for either list throws immediately, while an empty array is
                // accepted.
                0 -> excluded = listOfLongAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                    "excluded",
                    "excluded",
                    reader,
                )

                1 -> included = listOfLongAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                    "included",
                    "included",
                    reader,
                )

                else -> {}
            }
        }
        reader.endObject()
        // Missing keys are caught only here, so an object that lacks "included" fails only after
        // the rest of its content has been read.
        return PhraseBrandExceptionsDto(
            excluded = excluded ?: throw MoshiErrors.missingProperty("excluded", "excluded", reader),
            included = included ?: throw MoshiErrors.missingProperty("included", "included", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: PhraseBrandExceptionsDto?) {
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )
        // The output always has both keys in this order, whatever order the input used.
        writer.beginObject()
        writer.name("excluded")
        listOfLongAdapter.toJson(writer, value_.excluded)
        writer.name("included")
        listOfLongAdapter.toJson(writer, value_.included)
        writer.endObject()
    }
}
