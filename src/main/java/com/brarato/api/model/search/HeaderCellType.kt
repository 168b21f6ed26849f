/*
 * Wraps a header's properties as one kind of top-level search cell.
 */
package com.brarato.api.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeaderCellType(@Json(name = "properties") val properties: HeaderCellTypeProperties) : SearchCellTypes
