/*
 * A map point in the server's JSON form, lat and lng.
 */
package com.brarato.api.model.location

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LatLngApiModel(val lat: Double, val lng: Double)
