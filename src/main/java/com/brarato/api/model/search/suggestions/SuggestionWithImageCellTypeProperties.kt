package com.brarato.api.model.search.suggestions

import com.brarato.api.model.common.ImageMedia
import com.squareup.moshi.JsonClass

/** A search suggestion shown with an image: its title, subtitle and link; all required. */
@JsonClass(generateAdapter = true)
data class SuggestionWithImageCellTypeProperties(
    val title: String,
    val subtitle: String,
    val image: ImageMedia,
    val link: String,
)
