/*
 * Holds a section title and the cells listed under it, both required.
 */
package com.brarato.api.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeaderCellTypeProperties(
    @Json(name = "title") val title: String,
    @Json(name = "data") val data: List<SearchCellWithinSectionTypes>
)
