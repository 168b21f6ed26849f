/*
 * Reads and writes WebViewEventProperty as a JSON object with the keys name and value. The name
 * goes through a string adapter, and the value goes through whatever adapter Moshi supplies for
 * WebViewEventValue. Reading consumes the whole object before it checks that name was present.
 */
package com.brarato.brarato2.webview.javascript.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiErrors

class WebViewEventPropertyJsonAdapter(moshi: Moshi) : JsonAdapter<WebViewEventProperty>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val nullableWebViewEventValueAdapter: JsonAdapter<WebViewEventValue?> =
            moshi.adapter(WebViewEventValue::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): WebViewEventProperty {
        var name: String? = null
        var value: WebViewEventValue? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null name fails at once, while an absent name fails after endObject;
                // a repeated key keeps the last value.
                0 -> name = stringAdapter.fromJson(reader)
                        ?: throw MoshiErrors.unexpectedNull("name", "name", reader)
                // The value may be null or missing, and both leave it null.
                1 -> value = nullableWebViewEventValueAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WebViewEventProperty(
            name = name ?: throw MoshiErrors.missingProperty("name", "name", reader),
            value = value
        )
    }

    override fun toJson(writer: JsonWriter, value: WebViewEventProperty?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("value")
        nullableWebViewEventValueAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    /**
     * A capacity of 42 is the exact length: 21 characters of prefix, 20 of type name and 1
     * parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("WebViewEventProperty").append(')')
    }
}
