package com.brarato.api.model.search.suggestions

import com.squareup.moshi.Json

/** Asks the server for suggestions to the [query] typed so far. */
data class SearchSuggestionsRequest(
    @Json(name = "query")
    val query: String,
)
