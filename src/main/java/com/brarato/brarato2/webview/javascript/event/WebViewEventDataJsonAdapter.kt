/*
 * Reads and writes WebViewEventData as a JSON object with the keys eventName and properties,
 * passing the string and the property list to adapters taken from the Moshi instance. Reading
 * walks the object once, matching names by their position in options. Required fields are checked
 * only after the whole object has been consumed.
 */
package com.brarato.brarato2.webview.javascript.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiErrors

class WebViewEventDataJsonAdapter(moshi: Moshi) : JsonAdapter<WebViewEventData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("eventName", "properties")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "eventName")

    private val nullableListOfWebViewEventPropertyAdapter:
            JsonAdapter<List<WebViewEventProperty>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, WebViewEventProperty::class.java),
            emptySet(), "properties")

    override fun fromJson(reader: JsonReader): WebViewEventData {
        var eventName: String? = null
        var properties: List<WebViewEventProperty>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 or 1 according to the position in options and -1 for any other
            // key; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> eventName = stringAdapter.fromJson(reader)
                        ?: throw MoshiErrors.unexpectedNull("eventName", "eventName", reader)
                // An explicit null and an absent key both leave properties null.
                1 -> properties = nullableListOfWebViewEventPropertyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WebViewEventData(
            eventName = eventName ?: throw MoshiErrors.missingProperty("eventName", "eventName", reader),
            properties = properties
        )
    }

    override fun toJson(writer: JsonWriter, value: WebViewEventData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eventName")
        stringAdapter.toJson(writer, value.eventName)
        writer.name("properties")
        // A null list still goes through the list adapter, so whether the key is written depends
        // on the writer's serializeNulls setting.
        nullableListOfWebViewEventPropertyAdapter.toJson(writer, value.properties)
        writer.endObject()
    }

    /**
     * A capacity of 38 is the exact length: 21 characters of prefix, 16 of type name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("WebViewEventData").append(')')
    }
}
