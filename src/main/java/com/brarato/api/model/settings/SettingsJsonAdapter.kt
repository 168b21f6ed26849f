/*
 * Converts Settings to and from a JSON object with asNewTime, buckets and
 * secondsBetweenShoppingListsSynchronization, all optional. Reading matches each key against an
 * option table and stores the value, skipping unknown keys; anything absent or explicitly null
 * stays null. Writing emits the three names in the same order every time and passes null values on
 * to the writer.
 */
package com.brarato.api.model.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SettingsJsonAdapter(moshi: Moshi) : JsonAdapter<Settings>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "asNewTime",
        "buckets",
        "secondsBetweenShoppingListsSynchronization"
    )

    /**
     * javaObjectType gives a boxed Long, so a JSON null can come back as Kotlin null. This adapter
     * is shared by both long fields.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(
        Long::class.javaObjectType, emptySet(), "asNewTime"
    )

    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter<List<Int>?>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "buckets")

    /**
     * 30 is the exact length: 21 for the prefix, 8 for Settings and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Settings").append(')')
    }

    override fun fromJson(reader: JsonReader): Settings {
        var asNewTime: Long? = null
        var buckets: List<Int>? = null
        var secondsBetweenShoppingListsSynchronization: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // There is no null check, unlike adapters with required fields, so an explicit null
            // and a missing key both end up as null in Settings.
            when (reader.selectName(options)) {
                0 -> asNewTime = nullableLongAdapter.fromJson(reader)

                1 -> buckets = nullableListOfIntAdapter.fromJson(reader)

                2 -> secondsBetweenShoppingListsSynchronization = nullableLongAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Settings(
            asNewTime = asNewTime,
            buckets = buckets,
            secondsBetweenShoppingListsSynchronization = secondsBetweenShoppingListsSynchronization
        )
    }

    override fun toJson(writer: JsonWriter, settings: Settings?) {
        if (settings == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Whether a null value appears as a null entry or is dropped depends on the JsonWriter's
        // serializeNulls setting.
        writer.name("asNewTime")
        nullableLongAdapter.toJson(writer, settings.asNewTime)
        writer.name("buckets")
        nullableListOfIntAdapter.toJson(writer, settings.buckets)
        writer.name("secondsBetweenShoppingListsSynchronization")
        nullableLongAdapter.toJson(writer, settings.secondsBetweenShoppingListsSynchronization)
        writer.endObject()
    }
}
