/*
 * Builds a factory that picks the DortaBexOffers subtype from the "type" label: 6 selects the
 * leaflet page cell and 10 selects the universal product offer cell, with null set as the default
 * value.
 */
package com.brarato.api.model.dortabex

import jsonfactory.TypeLabelJsonAdapterFactory

class DortaBexOffersFactoryCreator {

    fun factoryCreator(): TypeLabelJsonAdapterFactory<DortaBexOffers> = TypeLabelJsonAdapterFactory.of(DortaBexOffers::class.java, "type")
        .withSubtype(DortaBexLeafletPageWithStatusCellType::class.java, 6L)
        .withSubtype(WeldeLioUniversalProductOfferCellType::class.java, 10L)
        .withDefaultValue(null)
}
