package com.brarato.api.model.cards

import com.squareup.moshi.Json

/**
 * A loyalty card the app sends to the server to add; CardsJsonAdapterFactoryCreator writes its
 * subtype under "type". The server gives the uuid.
 */
sealed class AddCardApiModel {

    abstract val code: String

    data class UserDefinedCard(
        @param:Json(name = "code") override val code: String,
        @param:Json(name = "properties") val properties: UserDefinedCardProperties
    ) : AddCardApiModel()

    data class PredefinedCard(
        @param:Json(name = "code") override val code: String,
        @param:Json(name = "properties") val properties: PredefinedCardProperties
    ) : AddCardApiModel()
}
