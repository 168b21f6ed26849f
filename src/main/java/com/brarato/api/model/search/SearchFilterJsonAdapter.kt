/*
 * Reads and writes SearchFilter JSON objects using two list adapters that Moshi supplies once per
 * adapter instance. fromJson accepts the four lists in any key order, skips unknown keys, and
 * requires each list to be present and non-null, though empty lists are accepted. toJson always
 * writes the four keys in the order used by options.
 */
package com.brarato.api.model.search

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("DEPRECATION", "unused")
class SearchFilterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchFilter>() {
    /**
     * The index order of these names defines the branch numbers in the when of fromJson.
     */
    @Suppress("unused")
    private val options: JsonReader.Options =
        JsonReader.Options.of("brandIds", "favoriteBrandIds", "categories", "time")

    /**
     * Shared by brandIds, favoriteBrandIds and categories. The element type is the boxed Long
     * because list elements are objects.
     */
    @Suppress("unused")
    private val listOfLongAdapter: JsonAdapter<List<Long>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Long::class.javaObjectType
    ), emptySet(), "brandIds")

    @Suppress("unused")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "time")

    /**
     * The buffer size matches the output: 21 characters of prefix, 12 for "SearchFilter" and 1 for
     * ")" make 34.
     */
    @Suppress("unused")
    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("SearchFilter").append(')') }

    override fun fromJson(reader: JsonReader): SearchFilter = reader.run {
            beginObject()
            var brandIds: List<Long>? = null
            var favoriteBrandIds: List<Long>? = null
            var categories: List<Long>? = null
            var time: List<String>? = null

            while (hasNext()) {
                // -1 means the key is not in options; the name and its value are then skipped.
                when (selectName(options)) {
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                    // A JSON null instead of a list is an error. If a key appears twice, the last
                    // list read is the one kept.
                    0 -> brandIds = listOfLongAdapter.fromJson(this) ?: throw unexpectedNull("brandIds", "brandIds", this)
                    1 ->
                        favoriteBrandIds = listOfLongAdapter.fromJson(this) ?: throw unexpectedNull("favoriteBrandIds", "favoriteBrandIds", this)
                    2 ->
                        categories = listOfLongAdapter.fromJson(this) ?: throw unexpectedNull("categories", "categories", this)
                    3 -> time = listOfStringAdapter.fromJson(this) ?: throw unexpectedNull("time", "time", this)
                }
            }
            endObject()
            // Absent keys are reported in the order brandIds, favoriteBrandIds, categories, time,
            // so {} fails on brandIds.
            SearchFilter(
                brandIds = brandIds ?: throw missingProperty("brandIds", "brandIds", this),
                favoriteBrandIds = favoriteBrandIds ?: throw missingProperty("favoriteBrandIds", "favoriteBrandIds",
                        this
                ),
                categories = categories ?: throw missingProperty("categories", "categories", this),
                time = time ?: throw missingProperty("time", "time", this),
            )
        }

    override fun toJson(writer: JsonWriter, value_: SearchFilter?) {
        if (value_ == null) {
            // Null input is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("brandIds")
            listOfLongAdapter.toJson(this, value_.brandIds)
            name("favoriteBrandIds")
            listOfLongAdapter.toJson(this, value_.favoriteBrandIds)
            name("categories")
            listOfLongAdapter.toJson(this, value_.categories)
            name("time")
            listOfStringAdapter.toJson(this, value_.time)
            endObject()
        }
    }
}
