package com.brarato.api.model.search.filters

import com.squareup.moshi.Json

/** Asks the server which filters fit the results of the searched [query]. */
data class SearchFiltersRequest(
    @Json(name = "query")
    val query: String,
)
