package com.brarato.api.model.search.filters

import com.squareup.moshi.Json

/** A category offered as a search filter, its name by language code. */
data class FilterCategoryDto(
    @Json(name = "id")
    val id: Long,
    @Json(name = "name")
    val name: Map<String, String>,
)
