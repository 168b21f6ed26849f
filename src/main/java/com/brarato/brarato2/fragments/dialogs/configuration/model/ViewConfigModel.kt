/*
 * Pairs a view name with its condition; both are required and non-null in JSON.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ViewConfigModel(
    @Json(name = "name") val name: String,
    @Json(name = "condition") val condition: ConditionModel
)
