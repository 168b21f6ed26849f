package com.brarato.api.model.leaflet.product

/** Where an offer sits on its leaflet page: its corners, as fractions of the page's size. */
data class Area(val topLeftX: Float, val topLeftY: Float, val bottomRightX: Float, val bottomRightY: Float)
