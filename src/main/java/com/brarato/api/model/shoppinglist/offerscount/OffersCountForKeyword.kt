package com.brarato.api.model.shoppinglist.offerscount

import com.squareup.moshi.Json

/** How many current offers the server finds for one keyword. */
data class OffersCountForKeyword(
    @Json(name = "keyword") val keyword: String,
    @Json(name = "count") val count: Int
)
