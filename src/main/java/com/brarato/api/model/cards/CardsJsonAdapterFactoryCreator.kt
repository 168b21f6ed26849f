/*
 * Builds the Moshi adapter factories that pick a card subtype from a numeric "type" label, one
 * factory each for CardApiModel, AddCardApiModel and EditCardApiModel. All three use the same
 * label name and the same two label values, so 0 means the user-defined subtype and 1 the
 * predefined one in every family. createTypeFactoriesForCardModels is the only public entry point
 * and builds new factories on each call.
 */
package com.brarato.api.model.cards

import jsonfactory.TypeLabelJsonAdapterFactory
import com.squareup.moshi.JsonAdapter
import kotlin.reflect.KClass

class CardsJsonAdapterFactoryCreator {

    private companion object {
        /**
         * Label values are Long, and changing one changes it for all three families at once.
         */
        private const val USER_DEFINED_CARD_TYPE = 0L
        private const val PREDEFINED_CARD_TYPE = 1L
        private const val LABEL_NAME_WITH_TYPE = "type"
    }

    private fun createCardApiModelTypeFactory(): TypeLabelJsonAdapterFactory<CardApiModel> {
        return TypeLabelJsonAdapterFactory.Companion
            .of(CardApiModel::class.java, LABEL_NAME_WITH_TYPE)
            .withSubtype(CardApiModel.UserDefinedCard::class.java, USER_DEFINED_CARD_TYPE)
            .withSubtype(CardApiModel.PredefinedCard::class.java, PREDEFINED_CARD_TYPE)
            .withDefaultValue(null)
    }

    private fun createAddCardApiModelTypeFactory(): TypeLabelJsonAdapterFactory<AddCardApiModel> {
        return createModelTypeFactory(
            AddCardApiModel.UserDefinedCard::class, AddCardApiModel.PredefinedCard::class)
    }

    private fun createEditCardApiModelTypeFactory(): TypeLabelJsonAdapterFactory<EditCardApiModel> {
        return createModelTypeFactory(
            EditCardApiModel.UserDefinedCard::class, EditCardApiModel.PredefinedCard::class)
    }

    // Reified so that the base type's class is taken from the call site
    private inline fun <reified T : Any, U : T, V : T> createModelTypeFactory(
        userDefinedClass: KClass<V>, predefinedClass: KClass<U>
    ): TypeLabelJsonAdapterFactory<T> {
        // userDefinedClass always gets label 0 and predefinedClass label 1, so swapping the
        // arguments at a call site swaps the mapping.
        return TypeLabelJsonAdapterFactory.Companion
            .of(T::class.java, LABEL_NAME_WITH_TYPE)
            .withSubtype(userDefinedClass.java, USER_DEFINED_CARD_TYPE)
            .withSubtype(predefinedClass.java, PREDEFINED_CARD_TYPE)
            .withDefaultValue(null)
    }

    fun createTypeFactoriesForCardModels(): List<JsonAdapter.Factory> = listOf(
        createCardApiModelTypeFactory(), createAddCardApiModelTypeFactory(),
        createEditCardApiModelTypeFactory()
    )
}
