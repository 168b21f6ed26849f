package location.coordinates

import com.brarato.api.model.leaflet.LatLng

/**
 * The user's coordinates when a content location change was last accepted.
 */
interface LastAcceptanceCoordinatesProvider {
    fun getCoordinates(): LatLng?
}

interface LastAcceptanceCoordinatesSaver {
    fun save(coordinates: LatLng)
}

/**
 * The user's coordinates when a content location change was last rejected.
 */
interface LastRejectionCoordinatesProvider {
    fun getCoordinates(): LatLng?
}

interface LastContentChangeRejectionCoordinatesSaver {
    fun save(coordinates: LatLng)
}
