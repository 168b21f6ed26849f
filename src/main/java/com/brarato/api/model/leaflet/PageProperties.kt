package com.brarato.api.model.leaflet

/** A page's "properties" object: the address a click on the page opens, when it has one. */
class PageProperties(val clickUrl: String? = null)
