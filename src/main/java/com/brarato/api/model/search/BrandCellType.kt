/*
 * A brand search cell, usable at top level and inside sections.
 */
package com.brarato.api.model.search

import com.squareup.moshi.Json

data class BrandCellType(@Json(name = "properties") val properties: BrandCellTypeProperties) :
    SearchCellTypes, SearchCellWithinSectionTypes
