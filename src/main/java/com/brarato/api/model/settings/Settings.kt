/*
 * Settings from the server; each of them may come as null.
 */
package com.brarato.api.model.settings

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Settings(
    val asNewTime: Long?,
    val buckets: List<Int>?,
    val secondsBetweenShoppingListsSynchronization: Long?,
)
