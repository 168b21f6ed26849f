/*
 * A search cell holding only its properties, typed as both cell interfaces.
 */
package com.brarato.api.model.search

@com.squareup.moshi.JsonClass(generateAdapter = true)
data class UniversalProductOfferCellType(
  @com.squareup.moshi.Json(name = "properties") val properties: UniversalProductOfferCellTypeProperties,
) : SearchCellTypes, SearchCellWithinSectionTypes
