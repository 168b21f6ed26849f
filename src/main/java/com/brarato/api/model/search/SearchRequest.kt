/*
 * Search request body: filter and query are required, while sort may be absent or null.
 */
package com.brarato.api.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchRequest(
    @Json(name = "filter")
    val filter: SearchFilter,
    @Json(name = "query")
    val query: String,
    @Json(name = "sort")
    val sort: String?,
)
