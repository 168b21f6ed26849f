/*
 * Reads and writes SilentPushNotificationRequest as a JSON object with keys "types" and
 * "favouritesBrandIds", handing each list to an adapter obtained from the Moshi instance at
 * construction. fromJson collects each field into a nullable local while walking the object and
 * builds the data class only after endObject, so key order in the input does not matter. toJson
 * writes both keys in a fixed order.
 */
package com.brarato.api.model.silentpush

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SilentPushNotificationRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SilentPushNotificationRequest>() {
    /**
     * The index of each name here is the case number selectName returns in fromJson, so reordering
     * these strings must be matched there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "types",
            "favouritesBrandIds")

    private val listOfSilentPushRequestTypeModelAdapter: JsonAdapter<List<SilentPushRequestTypeModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SilentPushRequestTypeModel::class.java), emptySet(),
            "types")

    /**
     * The boxed Long type is used because list elements are objects, not primitive longs.
     */
    private val listOfLongAdapter: JsonAdapter<List<Long>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Long::class.javaObjectType), emptySet(), "favouritesBrandIds")

    override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("SilentPushNotificationRequest")
            append(')') }

    override fun fromJson(reader: JsonReader): SilentPushNotificationRequest {
        var types: List<SilentPushRequestTypeModel>? = null
        var favouritesBrandIds: List<Long>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either list is rejected at once rather than kept as missing.
                0 -> types = listOfSilentPushRequestTypeModelAdapter.fromJson(reader) ?: throw
                        MoshiErrors.unexpectedNull("types_", "types", reader)
                1 -> favouritesBrandIds = listOfLongAdapter.fromJson(reader) ?: throw
                        MoshiErrors.unexpectedNull("favouritesBrandIds", "favouritesBrandIds", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the input throws here; duplicate keys keep the last value read.
        return SilentPushNotificationRequest(
                types = types ?: throw MoshiErrors.missingProperty("types_", "types", reader),
                favouritesBrandIds = favouritesBrandIds ?: throw MoshiErrors.missingProperty("favouritesBrandIds",
                "favouritesBrandIds", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SilentPushNotificationRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("types")
        listOfSilentPushRequestTypeModelAdapter.toJson(writer, value_.types)
        writer.name("favouritesBrandIds")
        listOfLongAdapter.toJson(writer, value_.favouritesBrandIds)
        writer.endObject()
    }
}
