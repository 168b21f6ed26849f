package app.location2

import com.brarato.api.model.leaflet.LatLng

/** The place whose content the app shows: its coordinates, city name and post code. */
data class ContentLocation(val geo: LatLng, val cityName: String, val postCode: String)
