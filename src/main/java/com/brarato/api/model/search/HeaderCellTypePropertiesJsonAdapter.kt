/*
 * Reads and writes HeaderCellTypeProperties as a JSON object with "title" and "data". The string
 * goes to Moshi's String adapter and the list to an adapter for
 * List<SearchCellWithinSectionTypes>. fromJson stores each key in a nullable local as it appears,
 * then checks that both arrived before building the object. toJson writes title first, then data.
 */
package com.brarato.api.model.search

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HeaderCellTypePropertiesJsonAdapter(moshi: Moshi) : JsonAdapter<HeaderCellTypeProperties>() {
    /**
     * Index 0 is "title" and 1 is "data"; unknown keys yield -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "data")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Built from a parameterized List type so Moshi resolves an adapter for the element type
     * rather than for a raw List.
     */
    private val listOfNullableSearchCellWithinSectionTypesAdapter:
            JsonAdapter<List<SearchCellWithinSectionTypes>> =
            moshi.adapter(
                    Types.newParameterizedType(
                            List::class.java, SearchCellWithinSectionTypes::class.java
                    ),
                    emptySet(),
                    "data"
            )

    /**
     * The capacity is 46: the 21-character prefix, plus the 24-character class name, plus 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("HeaderCellTypeProperties").append(')')
    }

    override fun fromJson(reader: JsonReader): HeaderCellTypeProperties {
        var title: String? = null
        // Has a trailing underscore; the error messages below report it as "data_" while naming
        // the JSON key "data".
        var data_: List<SearchCellWithinSectionTypes>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw MoshiErrors.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    data_ = listOfNullableSearchCellWithinSectionTypesAdapter.fromJson(reader)
                    if (data_ == null) {
                        throw MoshiErrors.unexpectedNull("data_", "data", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Either key missing throws. Title is checked first, so an object lacking both keys
        // reports title.
        return HeaderCellTypeProperties(
                title = title ?: throw MoshiErrors.missingProperty("title", "title", reader),
                data = data_ ?: throw MoshiErrors.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: HeaderCellTypeProperties?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("data")
        listOfNullableSearchCellWithinSectionTypesAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
