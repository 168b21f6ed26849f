/*
 * Holds the style of the favourites' select-more prompt.
 */
package com.brarato.api.model.skin.favourites

data class FavoriteStyle(
    val selectMorePrompt: SelectMorePrompt,
)
