/*
 * A redirect of a list element: its type number, with an optional deeplink and title.
 */
package com.brarato.api.model.shoppinglist.item.add.properties.redirect

import com.brarato.api.adapter.SerializeNulls
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RedirectDataProperty(
    val type: Int,
    @SerializeNulls val deeplink: String?,
    @SerializeNulls val title: String?,
)
