/*
 * Converts both coordinates through the converter and returns the distance between the resulting
 * locations as a Float.
 */
package app.location

import app.location4.LocationConverter
import com.brarato.api.model.leaflet.LatLng

class LocationDistanceCalculator(private val locationConverter: LocationConverter) {

    fun distanceBetween(latLng: LatLng, otherLatLng: LatLng): Float =
        locationConverter.toLocation(latLng).distanceTo(locationConverter.toLocation(otherLatLng))
}
