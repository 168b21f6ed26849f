/*
 * Serializes ButtonProperties as a JSON object with keys "accept" and "cancel", mapped onto
 * acceptText and cancelText. Both fields are strings, so one string adapter serves both reads and
 * writes. fromJson accepts the keys in any order, skips unknown ones, and throws if either is null
 * or absent; toJson writes "accept" before "cancel".
 */
package com.brarato.api.model.skin

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ButtonPropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ButtonProperties>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "accept",
            "cancel")

    /**
     * The field name passed here is acceptText, even though the adapter is reused for cancelText
     * too.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "acceptText")

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("ButtonProperties")
            append(')') }

    override fun fromJson(reader: JsonReader): ButtonProperties {
        var acceptText: String? = null
        var cancelText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Cases 0 and 1 follow the order of names in options.
                0 -> acceptText = stringAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("acceptText",
                        "accept", reader)
                1 -> cancelText = stringAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("cancelText",
                        "cancel", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"cancel":"No","accept":"Yes","x":1} yields acceptText Yes and cancelText No,
        // with x skipped.
        return ButtonProperties(
                acceptText = acceptText ?: throw MoshiErrors.missingProperty("acceptText", "accept", reader),
                cancelText = cancelText ?: throw MoshiErrors.missingProperty("cancelText", "cancel", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ButtonProperties?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accept")
        stringAdapter.toJson(writer, value_.acceptText)
        writer.name("cancel")
        stringAdapter.toJson(writer, value_.cancelText)
        writer.endObject()
    }
}
