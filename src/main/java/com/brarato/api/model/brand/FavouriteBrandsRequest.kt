package com.brarato.api.model.brand

import com.squareup.moshi.Json

/** The whole set of brands the user follows; it replaces the one the server holds. */
data class FavouriteBrandsRequest(
    @param:Json(name = "brandIds") val brandIds: List<Long>,
)
