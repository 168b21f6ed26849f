/*
 * The three possible results of LocationStateProvider's check; only the full state carries city
 * name and post code alongside the coordinates.
 */
package app.location2

import com.brarato.api.model.leaflet.LatLng

sealed class SavedLocationState {
    object NoLocationSaved : SavedLocationState()
    data class OnlyContentLocationCoordinatesSaved(val userGeo: LatLng) : SavedLocationState()
    data class AllLocationDetailsSaved(
        val cityName: String,
        val postCode: String,
        val geo: LatLng,
    ) : SavedLocationState()
}
