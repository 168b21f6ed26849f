package com.brarato.api.model.leaflet.pages

import com.brarato.api.model.leaflet.product.UniversalProductOfferDto

/** What the server tells of one leaflet page: the offers standing on it. */
data class LeafletPageDetailsDto(val offers: List<UniversalProductOfferDto>)
