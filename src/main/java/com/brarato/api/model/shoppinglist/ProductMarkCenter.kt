/*
 * A product mark's centre on a leaflet page, as x and y.
 */
package com.brarato.api.model.shoppinglist

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductMarkCenter(
    val x: Float,
    val y: Float,
)
