/*
 * Reads and writes SearchRequest JSON and passes the nested filter object to Moshi's SearchFilter
 * adapter. filter and query must be present and non-null. sort may be absent or null, and in both
 * cases it stays null. Unknown keys are skipped, and toJson writes filter, query and sort in that
 * order.
 */
package com.brarato.api.model.search

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "unused")
class SearchRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchRequest>() {
    @Suppress("unused")
    private val options: JsonReader.Options = JsonReader.Options.of("filter", "query", "sort")

    @Suppress("unused")
    private val searchFilterAdapter: JsonAdapter<SearchFilter> = moshi.adapter(SearchFilter::class.java, emptySet(),
            "filter"
    )

    @Suppress("unused")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "query")

    /**
     * Same String type as stringAdapter, but typed as nullable, so a JSON null for sort is kept
     * instead of rejected.
     */
    @Suppress("unused")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "sort")

    /**
     * The buffer size matches the output: 21 characters of prefix, 13 for "SearchRequest" and 1
     * for ")" make 35.
     */
    @Suppress("unused")
    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("SearchRequest").append(')') }

    override fun fromJson(reader: JsonReader): SearchRequest = reader.run {
            beginObject()
            var filter: SearchFilter? = null
            var query: String? = null
            var sort: String? = null

            while (hasNext()) {
                when (selectName(options)) {
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                    0 -> filter = searchFilterAdapter.fromJson(this) ?: throw unexpectedNull("filter", "filter",
                            this
                    )
                    1 -> query = stringAdapter.fromJson(this) ?: throw unexpectedNull("query", "query", this)
                    // There is no null check here, so {"sort": null} and a request with no sort
                    // key both give sort = null.
                    2 -> sort = nullableStringAdapter.fromJson(this)
                }
            }
            endObject()
            // For example, {"query":"milk"} fails with a missing-property error for filter, the
            // first required check.
            SearchRequest(
                filter = filter ?: throw missingProperty("filter", "filter", this),
                query = query ?: throw missingProperty("query", "query", this),
                sort = sort,
            )
        }

    override fun toJson(writer: JsonWriter, value_: SearchRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("filter")
            searchFilterAdapter.toJson(this, value_.filter)
            name("query")
            stringAdapter.toJson(this, value_.query)
            // A null sort is passed to the writer as a null value; whether the key appears then
            // depends on the writer's null-serialisation setting.
            name("sort")
            nullableStringAdapter.toJson(this, value_.sort)
            endObject()
        }
    }
}
