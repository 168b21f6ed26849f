/*
 * Converts TelvaVoNotificationProperty to and from a JSON object with the keys brandId, brandName
 * and leafletIds, using three adapters fetched from Moshi once per instance. fromJson collects
 * fields into nullable locals as keys arrive in any order and ignores unknown keys. It constructs
 * the object only after endObject, so a missing field is reported only once the whole object has
 * been read. toJson writes the three keys in declaration order.
 */
package com.brarato.api.model.silentpush

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TelvaVoNotificationPropertyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TelvaVoNotificationProperty>() {
    /**
     * Positions 0, 1 and 2 are the selectName results that fromJson's branches test.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("brandId", "brandName", "leafletIds")

    /**
     * The primitive long type selects Moshi's built-in long adapter. The last argument only names
     * the field in lookup error messages.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "brandId",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "brandName",
    )

    /**
     * Generic type arguments must be boxed, hence javaObjectType: the element type is
     * java.lang.Long.
     */
    private val listOfLongAdapter: JsonAdapter<List<Long>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
        emptySet(),
        "leafletIds",
    )

    /**
     * The argument is only the builder's starting capacity, not a limit on the text the appends
     * produce.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("TelvaVoNotificationProperty").append(')')
    }

    override fun fromJson(reader: JsonReader): TelvaVoNotificationProperty {
        var brandId: Long? = null
        var brandName: String? = null
        var leafletIds: List<Long>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The local is nullable so that null can mean "not yet seen" until the loop
                    // ends.
                    brandId = longAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("brandId", "brandId", reader)
                }

                1 -> {
                    brandName = stringAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("brandName", "brandName",
                        reader)
                }

                2 -> {
                    leafletIds = listOfLongAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("leafletIds", "leafletIds",
                        reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming the whole value keeps the reader aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run left to right, so {"brandId":1,"brandName":"x"} throws missingProperty
        // for leafletIds, and the first absent field in constructor order is the one reported.
        return TelvaVoNotificationProperty(brandId ?: throw MoshiErrors.missingProperty("brandId", "brandId", reader), brandName ?: throw MoshiErrors.missingProperty("brandName", "brandName", reader), leafletIds ?: throw MoshiErrors.missingProperty("leafletIds", "leafletIds", reader))
    }

    override fun toJson(writer: JsonWriter, property: TelvaVoNotificationProperty?) {
        if (property == null) {
            // Writing null is refused. A nullSafe() wrapper is needed to emit JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brandId")
        longAdapter.toJson(writer, property.brandId)
        writer.name("brandName")
        stringAdapter.toJson(writer, property.brandName)
        writer.name("leafletIds")
        listOfLongAdapter.toJson(writer, property.leafletIds)
        writer.endObject()
    }
}
