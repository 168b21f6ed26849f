package com.brarato.api.model.leaflet.product.productdetails

/** The shop of a leaflet page a product occurs on. */
data class ProductLeafletPageBrand(val id: Long, val name: String)
