package app.location.usecase

import app.location2.CoordinatesLocationProvider
import app.location4.LocationRefresher
import com.brarato.api.model.leaflet.LatLng

/** While no content location is saved, looks one up for the coordinates in the background and saves it. */
class GetAndSaveContentLocationDetailsIfNotAlreadySavedUseCase(
    private val coordinatesLocationProvider: CoordinatesLocationProvider,
    private val locationRefresher: LocationRefresher,
) {
    fun execute(coordinates: LatLng?) {
        if (coordinates != null && coordinatesLocationProvider.contentLocation == null) {
            locationRefresher.refreshContentLocation(coordinates)
        }
    }
}
