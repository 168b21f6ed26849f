package com.brarato.api.model.leaflet.pages

/**
 * The page shown after a leaflet's last page: the leaflet's brand, the leaflet itself and, when the
 * leaflet names one, the leaflet it recommends.
 */
data class EndPage(
    val brandId: Long,
    val recommendedLeafletId: Long? = null,
    val recommendedLeafletUri: String? = null,
    val brandLogoUri: String? = null,
    val leafletId: Long,
) : DisplayPage
