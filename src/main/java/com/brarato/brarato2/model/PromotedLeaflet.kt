package com.brarato.brarato2.model

/**
 * A leaflet promoted in a grid: its id, the image of the page shown and its brand's logo.
 */
abstract class PromotedLeaflet(
    open val leafletId: Long,
    val leafletUri: String?,
    open val brandLogoUri: String?,
)
