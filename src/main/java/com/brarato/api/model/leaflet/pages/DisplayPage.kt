package com.brarato.api.model.leaflet.pages

/** A page the leaflet screen shows in its pager, besides the leaflet's own pages. */
interface DisplayPage
