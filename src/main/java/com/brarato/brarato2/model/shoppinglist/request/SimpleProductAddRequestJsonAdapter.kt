/*
 * Reads and writes SimpleProductAddRequest as a JSON object whose only recognised key is name, and
 * hands the string value to Moshi's String adapter.
 */
package com.brarato.brarato2.model.shoppinglist.request

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SimpleProductAddRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SimpleProductAddRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString() = "GeneratedJsonAdapter(SimpleProductAddRequest)".toString()

    override fun fromJson(reader: JsonReader): SimpleProductAddRequest {
        reader.beginObject()
        var name: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for name fails immediately. A repeated name key keeps the last
                // value.
                0 -> name = stringAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("name", "name", reader)
            }
        }
        reader.endObject()
        // The presence of name is checked only here, after the whole object, including any unknown
        // keys, has been consumed.
        @Suppress("USELESS_ELVIS")
        return SimpleProductAddRequest(
            name = name ?: throw MoshiErrors.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SimpleProductAddRequest?) {
        // A null request is rejected rather than written as JSON null, so any caller that needs
        // null output must use a null-safe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
