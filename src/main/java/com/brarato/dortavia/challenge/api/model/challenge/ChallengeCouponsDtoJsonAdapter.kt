/*
 * Converts ChallengeCouponsDto to and from JSON. fromJson walks the object's keys, decodes the
 * matching "coupons" value through a list adapter and skips every other key. It throws if coupons
 * is null or absent. toJson writes that single field and rejects a null value.
 */
package com.brarato.dortavia.challenge.api.model.challenge

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ChallengeCouponsDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChallengeCouponsDto>() {
    /**
     * selectName returns index 0 for "coupons" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("coupons")

    /**
     * The "coupons" argument only labels this lookup in Moshi's error messages.
     */
    private val listAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "coupons")

    override fun fromJson(reader: JsonReader): ChallengeCouponsDto {
        var coupons: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    coupons =
                        listAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("coupons", "coupons", reader)
                }
                -1 -> {
                    // An unmatched name is not consumed by selectName, so it must be skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Runs after the whole object is read, so for input like {} it throws a missing-property
        // error.
        return ChallengeCouponsDto(coupons ?: throw MoshiErrors.missingProperty("coupons", "coupons", reader))
    }

    override fun toJson(writer: JsonWriter, value: ChallengeCouponsDto?) {
        if (value == null) {
            // Null is rejected here; wrapping with nullSafe() makes a null value be written as
            // JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coupons")
        listAdapter.toJson(writer, value.coupons)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ChallengeCouponsDto").append(')') }
}
