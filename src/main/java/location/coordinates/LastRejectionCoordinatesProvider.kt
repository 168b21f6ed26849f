package location.coordinates

import com.brarato.api.model.leaflet.LatLng

/** The user's coordinates when a content-location change was last rejected; null when none is stored. */
interface LastRejectionCoordinatesProvider {
    fun getCoordinates(): LatLng?
}
