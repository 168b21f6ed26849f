/*
 * Holds the fields of one product offer search cell, each required and non-null.
 */
package com.brarato.api.model.search

import com.brarato.api.model.leaflet.product.UniversalProductOfferDto

@com.squareup.moshi.JsonClass(generateAdapter = true)
data class UniversalProductOfferCellTypeProperties(
  @com.squareup.moshi.Json(name = "offer") val offer: UniversalProductOfferDto,
  @com.squareup.moshi.Json(name = "brand") val brandImage: BrandWithImage,
  @com.squareup.moshi.Json(name = "title") val title: String,
  @com.squareup.moshi.Json(name = "superscription") val superscription: String,
  @com.squareup.moshi.Json(name = "link") val link: String,
  @com.squareup.moshi.Json(name = "hasAlcohol") val hasAlcohol: Boolean,
)
