/*
 * Saves null as the location name before storing the new coordinates, so no earlier name stays
 * paired with them.
 */
package app.location.usecase

import location.LocationNameSaver
import location.LocationSaver
import com.brarato.api.model.leaflet.LatLng

class UserCoordinatesSaver(
    private val contentLocationCityNameAndPostCodeSaver: LocationNameSaver,
    private val contentLocationCoordinatesSaver: LocationSaver,
) {
    fun saveUserCoordinates(userCoordinates: LatLng) {
        contentLocationCityNameAndPostCodeSaver.save(null)
        contentLocationCoordinatesSaver.save(userCoordinates)
    }
}
