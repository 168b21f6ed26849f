/*
 * Converts ProductMarkCenter to and from a JSON object holding two floats, x and y. Reading
 * matches each key against a two-entry option table, skips unknown keys, and requires both
 * coordinates to be present and non-null. Writing emits x and then y.
 */
package com.brarato.api.model.shoppinglist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiErrors

class ProductMarkCenterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductMarkCenter>() {
    private val options: JsonReader.Options = JsonReader.Options.of("x", "y")

    /**
     * One Float adapter serves both x and y.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(
        Float::class.java, emptySet(), "x"
    )

    /**
     * 39 = 21 prefix characters + 17 for ProductMarkCenter + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ProductMarkCenter").append(')')
    }

    override fun fromJson(reader: JsonReader): ProductMarkCenter {
        var x: Float? = null
        var y: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    x = floatAdapter.fromJson(reader)
                    // An explicit null coordinate fails at once. A missing one fails only after
                    // the whole object is read.
                    if (x == null) throw MoshiErrors.unexpectedNull("x", "x", reader)
                }

                1 -> {
                    y = floatAdapter.fromJson(reader)
                    if (y == null) throw MoshiErrors.unexpectedNull("y", "y", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // x is checked before y, so an object lacking both reports only x.
        return ProductMarkCenter(
            x = x ?: throw MoshiErrors.missingProperty("x", "x", reader),
            y = y ?: throw MoshiErrors.missingProperty("y", "y", reader)
        )
    }

    /**
     * A null value is refused here, so callers needing null output must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, center: ProductMarkCenter?) {
        if (center == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("x")
        floatAdapter.toJson(writer, center.x)
        writer.name("y")
        floatAdapter.toJson(writer, center.y)
        writer.endObject()
    }
}
