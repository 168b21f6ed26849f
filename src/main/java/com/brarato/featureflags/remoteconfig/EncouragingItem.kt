package com.brarato.featureflags.remoteconfig

import com.squareup.moshi.Json

/**
 * The receipt cell shown on the shopping list, one per language in receipt_cell_info_shoppingList.
 */
data class EncouragingItem(
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
)
