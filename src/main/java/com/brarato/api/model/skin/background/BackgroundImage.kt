/*
 * Holds a portrait and a landscape Image, both required, under JSON keys of the same names.
 */
package com.brarato.api.model.skin.background

import com.brarato.api.model.common.Image
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BackgroundImage(
        @Json(name = "portrait")
        val portrait: Image,
        @Json(name = "landscape")
        val landscape: Image
)
