/*
 * Search response: the JSON "results" array maps to searchItems, whose elements may be null,
 * together with the sort and filter.
 */
package com.brarato.api.model.search

import com.brarato.api.model.search.filters.SearchFilterDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResult(
    @Json(name = "results")
    val searchItems: List<SearchCellTypes?>,
    @Json(name = "sort")
    val sort: String,
    @Json(name = "filter")
    val filter: SearchFilterDto,
)
