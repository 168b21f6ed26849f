package com.brarato.api.model.leaflet

import com.brarato.api.model.brand.IdWithName
import com.brarato.api.model.common.Image

/** The shop a leaflet fetched on its own belongs to. */
data class Brand(override val id: Long, override val name: String, val logo: Image) : IdWithName
