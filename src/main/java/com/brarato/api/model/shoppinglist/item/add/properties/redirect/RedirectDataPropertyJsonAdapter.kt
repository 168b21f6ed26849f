/*
 * Converts a RedirectDataProperty to and from a JSON object with the keys "type", "deeplink" and
 * "title". fromJson matches each key by its index in options, keeps the values in locals and
 * builds the object once the JSON object closes. toJson writes the three keys back in that fixed
 * order. "type" must be present and non-null, while both strings may be absent or null.
 */
package com.brarato.api.model.shoppinglist.item.add.properties.redirect

import com.brarato.api.adapter.SerializeNulls
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiErrors

class RedirectDataPropertyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RedirectDataProperty>() {
    /**
     * The position of each name is the index selectName returns, so this order must stay in step
     * with the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "deeplink", "title")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "type")

    /**
     * One adapter serves both deeplink and title, since they share the same type and qualifier.
     */
    private val nullableStringAtSerializeNullsAdapter:
            JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(SerializeNulls()), "deeplink")

    override fun toString(): String = "GeneratedJsonAdapter(${"RedirectDataProperty"})"

    override fun fromJson(reader: JsonReader): RedirectDataProperty {
        // The locals start as null so an absent key can be told apart from one that was read; a
        // repeated key just overwrites the earlier value.
        var type: Int? = null
        var deeplink: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here at once, while a missing "type" key is only
                    // caught after the loop.
                    type = intAdapter.fromJson(reader) ?:
                        throw MoshiErrors.unexpectedNull("type", "type",
                            reader)
                }
                1 -> deeplink = nullableStringAtSerializeNullsAdapter.fromJson(reader)
                2 -> title = nullableStringAtSerializeNullsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The whole unknown value is consumed so the reader stays aligned on the next
                    // name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RedirectDataProperty(
            type = type ?: throw MoshiErrors.missingProperty("type", "type", reader),
            deeplink = deeplink,
            title = title
        )
    }

    override fun toJson(writer: JsonWriter, value: RedirectDataProperty?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("deeplink")
        nullableStringAtSerializeNullsAdapter.toJson(writer, value.deeplink)
        writer.name("title")
        nullableStringAtSerializeNullsAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
