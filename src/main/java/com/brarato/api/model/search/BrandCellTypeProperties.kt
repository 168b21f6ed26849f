/*
 * A brand cell's contents, where only subtitle may be null.
 */
package com.brarato.api.model.search

data class BrandCellTypeProperties(
    val title: String,
    val subtitle: String?,
    val thumbnail: String,
    val link: String,
    val hasOffers: Boolean,
)
