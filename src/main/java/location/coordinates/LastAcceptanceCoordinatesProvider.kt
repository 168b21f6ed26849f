package location.coordinates

import com.brarato.api.model.leaflet.LatLng

/** The user's coordinates when a content-location change was last accepted; null when none is stored. */
interface LastAcceptanceCoordinatesProvider {
    fun getCoordinates(): LatLng?
}
