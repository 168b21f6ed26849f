/*
 * Contract that reports location access and the current position, if known.
 */
package app.location2

import com.brarato.api.model.leaflet.LatLng

interface LocationStatusSource {
    fun hasLocationAccess(): Boolean
    fun currentLatLng(): LatLng?
}
