package com.brarato.api.model.search

/** A brand shown by its logo in a result cell. */
data class BrandWithImage(val imageUrl: String)
