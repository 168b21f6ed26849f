/*
 * Holds a DialogConfig's required name and condition. Moshi serializes it with
 * InteractionDialogConfigModelJsonAdapter.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import dialogconfig.DialogConfig

@JsonClass(generateAdapter = true)
data class InteractionDialogConfigModel(
    @Json(name = "name") override val name: String,
    @Json(name = "condition") override val condition: ConditionModel
) : DialogConfig
