package com.brarato.api.model.search.filters

import com.squareup.moshi.Json

/** The filters the server offers for a search: brands, categories and time ranges of the results. */
data class SearchFilterDto(
    @Json(name = "brandIds")
    val brandIds: List<Long>,
    @Json(name = "categories")
    val categories: List<FilterCategoryDto>,
    @Json(name = "time")
    val time: List<FilterTimeDto>,
)
