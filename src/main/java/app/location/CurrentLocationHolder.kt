/*
 * Process-wide holder for the latest user location; null until a location is set.
 */
package app.location

import com.brarato.api.model.leaflet.LatLng

object CurrentLocationHolder {

    private var currentLocation: LatLng? = null

    fun getCurrentLocation(): LatLng? = currentLocation

    fun setCurrentLocation(location: LatLng?) {
        currentLocation = location
    }
}
