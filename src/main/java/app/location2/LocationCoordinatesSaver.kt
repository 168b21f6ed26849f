/*
 * Contract for storing a coordinate pair given as LatLng.
 */
package app.location2

import com.brarato.api.model.leaflet.LatLng

interface LocationCoordinatesSaver {
    fun saveCoordinates(latLng: LatLng)
}
