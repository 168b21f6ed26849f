/*
 * Records a new user position and makes sure content location details exist for it. Coordinates
 * are saved only when non-null. The content-location step runs on every call, falling back to the
 * status source's current coordinates when none are given.
 */
package app.location4

import app.location.usecase.GetAndSaveContentLocationDetailsIfNotAlreadySavedUseCase
import app.location2.LocationCoordinatesSaver
import app.location2.LocationStatusSource
import com.brarato.api.model.leaflet.LatLng

class UserLocationUpdater(
    private val userLocationProvider: LocationStatusSource,
    private val userLocationSaver: LocationCoordinatesSaver,
    private val getAndSaveContentLocationDetailsIfNotAlreadySavedUseCase: GetAndSaveContentLocationDetailsIfNotAlreadySavedUseCase
) {

    fun updateLocation(latLng: LatLng?) {
        saveUserLocation(latLng)
        saveFallbackLocation(latLng)
    }

    private fun saveUserLocation(latLng: LatLng?) {
        latLng?.let { userLocationSaver.saveCoordinates(it) }
    }

    private fun saveFallbackLocation(latLng: LatLng?) {
        val latLngForContentLocation = latLng ?: userLocationProvider.currentLatLng()
        getAndSaveContentLocationDetailsIfNotAlreadySavedUseCase.execute(latLngForContentLocation)
    }
}
