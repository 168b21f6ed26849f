package com.brarato.api.model.dortabex

/** A result cell of an observed phrase; DortaBexOffersFactoryCreator picks the subtype by "type". */
sealed interface DortaBexOffers
