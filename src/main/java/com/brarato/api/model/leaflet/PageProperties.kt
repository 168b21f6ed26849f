package com.brarato.api.model.leaflet

/** A page's "properties" object; no caller reads a member of it yet. */
class PageProperties
