package com.brarato.api.model.search.filters

import com.squareup.moshi.Json

/** The filters the server offers for a searched phrase. */
data class SearchFiltersResult(
    @Json(name = "filter")
    val filter: SearchFilterDto,
)
