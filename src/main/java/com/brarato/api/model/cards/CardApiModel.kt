package com.brarato.api.model.cards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A loyalty card as the server sends it; CardsJsonAdapterFactoryCreator picks the subtype by
 * "type". Both subtypes carry the server's uuid and the card code.
 */
sealed class CardApiModel {

    abstract val uuid: String
    abstract val code: String

    @JsonClass(generateAdapter = true)
    data class UserDefinedCard(
        @param:Json(name = "uuid") override val uuid: String,
        @param:Json(name = "code") override val code: String,
        @param:Json(name = "properties") val properties: UserDefinedCardProperties
    ) : CardApiModel()

    data class PredefinedCard(
        @param:Json(name = "uuid") override val uuid: String,
        @param:Json(name = "code") override val code: String,
        @param:Json(name = "properties") val properties: PredefinedCardProperties
    ) : CardApiModel()
}
