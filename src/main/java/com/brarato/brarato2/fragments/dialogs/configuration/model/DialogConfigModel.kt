/*
 * Holds a DialogConfig's name and condition plus a shouldCheckRulesAfterInteraction flag, all
 * required. @JsonClass lets Moshi locate DialogConfigModelJsonAdapter by name.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import dialogconfig.DialogConfig

@JsonClass(generateAdapter = true)
data class DialogConfigModel(
    @Json(name = "name") override val name: String,
    @Json(name = "condition") override val condition: ConditionModel,
    @Json(name = "shouldCheckRulesAfterInteraction") val shouldCheckRulesAfterInteraction: Boolean
) : DialogConfig
