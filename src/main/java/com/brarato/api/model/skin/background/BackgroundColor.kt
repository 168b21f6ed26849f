/*
 * A required solid colour as a HexColor Int and an optional gradient.
 */
package com.brarato.api.model.skin.background

import com.brarato.api.model.color.HexColor
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BackgroundColor(
    @HexColor val solidColor: Int,
    val gradient: GradientBackground?,
)
