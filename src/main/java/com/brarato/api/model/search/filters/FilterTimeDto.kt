package com.brarato.api.model.search.filters

import com.squareup.moshi.Json

/** A time range offered as a search filter; [id] is a filter key's type name, the name is by language code. */
data class FilterTimeDto(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: Map<String, String>,
)
