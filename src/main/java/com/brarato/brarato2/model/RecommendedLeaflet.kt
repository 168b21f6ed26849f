package com.brarato.brarato2.model

/** A leaflet recommended on a leaflet's end page. */
class RecommendedLeaflet(
    leafletId: Long,
    leafletUri: String?,
    brandLogoUri: String?,
) : PromotedLeaflet(leafletId, leafletUri, brandLogoUri)
