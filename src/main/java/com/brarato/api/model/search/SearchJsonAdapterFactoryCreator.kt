package com.brarato.api.model.search

import jsonfactory.TypeLabelJsonAdapterFactory

/**
 *  Builds the adapter factory that picks a cell subtype by its numeric "type" label.
 */
class SearchJsonAdapterFactoryCreator {
    /**
     * Label 0 maps to HeaderCellType only at this level. A label missing here gets the default
     * value, null, instead of a subtype.
     */
    fun factoryCreator(): TypeLabelJsonAdapterFactory<SearchCellTypes> = TypeLabelJsonAdapterFactory
            .Companion
            .of(SearchCellTypes::class.java, "type")
            .withSubtype(HeaderCellType::class.java, 0L)
            .withSubtype(LeafletPageCellType::class.java, 1L)
            .withSubtype(BrandCellType::class.java, 4L)
            .withSubtype(LeafletPageWithStatusCellType::class.java, 6L)
            .withSubtype(UniversalProductOfferCellType::class.java, 10L)
            .withDefaultValue(null)
}
