/*
 * Leaflet page cell, usable as a top-level search cell and inside header sections.
 */
package com.brarato.api.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LeafletPageCellType(@Json(name = "properties") val properties: LeafletPageCellTypeProperties) :
    SearchCellTypes, SearchCellWithinSectionTypes
