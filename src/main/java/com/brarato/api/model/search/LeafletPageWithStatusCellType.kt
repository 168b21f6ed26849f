/*
 * This search cell can be used on its own or within a section, and it wraps one required
 * properties object.
 */
package com.brarato.api.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LeafletPageWithStatusCellType(
    @Json(name = "properties")
    val properties: LeafletPageWithStatusCellTypeProperties
) : SearchCellTypes, SearchCellWithinSectionTypes
