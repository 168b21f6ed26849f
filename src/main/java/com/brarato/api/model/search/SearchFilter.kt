/*
 * Search filter with four required lists: brand, favourite-brand and category ids as longs, and
 * time entries as strings.
 */
package com.brarato.api.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchFilter(
    @Json(name = "brandIds")
    val brandIds: List<Long>,
    @Json(name = "favoriteBrandIds")
    val favoriteBrandIds: List<Long>,
    @Json(name = "categories")
    val categories: List<Long>,
    @Json(name = "time")
    val time: List<String>,
)
