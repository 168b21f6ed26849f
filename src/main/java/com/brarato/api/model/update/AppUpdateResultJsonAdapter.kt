/*
 * Converts AppUpdateResult values to and from JSON objects, mapping the key "information" to
 * voluntary and "force" to forced. fromJson scans the object's keys once and matches each one
 * against options by position. It reads both values through the one shared booleanAdapter and
 * skips any unknown key with its value. Both properties must be present and non-null, or it
 * throws. toJson writes the two keys in a fixed order.
 */
package com.brarato.api.model.update

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
class AppUpdateResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppUpdateResult>() {
    /**
     * Index 0 is "information" and index 1 is "force". The branches in fromJson rely on this
     * order, so reordering the names would swap the two properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("information", "force")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "voluntary")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AppUpdateResult").append(')')
    }

    override fun fromJson(reader: JsonReader): AppUpdateResult {
        var voluntary: Boolean? = null
        var forced: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    voluntary = booleanAdapter.fromJson(reader)
                    // An explicit JSON null is rejected at once, naming the property and its JSON
                    // key. If a key repeats, the later value overwrites the earlier one.
                    voluntary ?: throw MoshiErrors.unexpectedNull(
                        "voluntary",
                        "information",
                        reader
                    )
                }
                1 -> {
                    forced = booleanAdapter.fromJson(reader)
                    forced
                        ?: throw MoshiErrors.unexpectedNull("forced", "force", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A property still null here never appeared in the object, so missingProperty is thrown
        // for it.
        return AppUpdateResult(
            voluntary = voluntary
                ?: throw MoshiErrors.missingProperty("voluntary", "information", reader),
            forced = forced
                ?: throw MoshiErrors.missingProperty("forced", "force", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AppUpdateResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("information")
        booleanAdapter.toJson(writer, value.voluntary)
        writer.name("force")
        booleanAdapter.toJson(writer, value.forced)
        writer.endObject()
    }
}
