package app.location.usecase

import app.location2.ContentLocationCityNameAndPostCodeSaver
import app.location2.ContentLocationCoordinatesSaver
import com.brarato.api.model.leaflet.LatLng

class UserCoordinatesSaver(
    private val contentLocationCityNameAndPostCodeSaver: ContentLocationCityNameAndPostCodeSaver,
    private val contentLocationCoordinatesSaver: ContentLocationCoordinatesSaver,
) {
    fun saveUserCoordinates(userCoordinates: LatLng) {
        // City name and post code are cleared first so they don't stay paired with the new
        // coordinates.
        contentLocationCityNameAndPostCodeSaver.save(null)
        contentLocationCoordinatesSaver.save(userCoordinates)
    }
}
