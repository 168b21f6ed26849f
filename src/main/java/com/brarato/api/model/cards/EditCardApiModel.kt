/*
 * Models an edited card as one of two subtypes that both expose code: a user-defined card that
 * also carries editable properties, or a predefined card with code alone.
 */
package com.brarato.api.model.cards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class EditCardApiModel {

    abstract val code: String

    @JsonClass(generateAdapter = true)
    data class UserDefinedCard(
        @param:Json(name = "code") override val code: String,
        @param:Json(name = "properties") val properties: EditUserDefinedCardProperties
    ) : EditCardApiModel()

    @JsonClass(generateAdapter = true)
    data class PredefinedCard(
        @param:Json(name = "code") override val code: String
    ) : EditCardApiModel()
}
