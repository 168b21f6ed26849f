package com.brarato.api.model.search

import jsonfactory.TypeLabelJsonAdapterFactory

/**
 *  Builds the adapter factory that picks a cell subtype by its numeric "type" label.
 */
class SearchInnerCellAdapterFactoryCreator {
    /**
     * Registers only labels 1, 4, 6 and 10. Label 0 (HeaderCellType) is not registered here,
     * unlike the top-level list. Unlisted labels get the default value, null.
     */
    fun factoryCreator(): TypeLabelJsonAdapterFactory<SearchCellWithinSectionTypes> = TypeLabelJsonAdapterFactory
            .Companion
            .of(SearchCellWithinSectionTypes::class.java, "type")
            .withSubtype(LeafletPageCellType::class.java, 1L)
            .withSubtype(BrandCellType::class.java, 4L)
            .withSubtype(LeafletPageWithStatusCellType::class.java, 6L)
            .withSubtype(UniversalProductOfferCellType::class.java, 10L)
            .withDefaultValue(null)
}
