package com.brarato.brarato.search.filter.data

/**
 * One shop to filter by: its name and logo, how many results it has, and whether it is chosen.
 */
data class ShopFilter(
    val id: Long,
    val name: String,
    val logoUri: String,
    val count: Int,
    val isSelected: Boolean,
)
