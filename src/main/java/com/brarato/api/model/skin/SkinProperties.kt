package com.brarato.api.model.skin

/** A skin's details as the server serves them for one skin id. */
data class SkinProperties(
    val details: Skin,
)
