/*
 * Copies an API coordinate's lat and lng into a LatLng as latitude and longitude.
 */
package app.location.mapping

import com.brarato.api.model.leaflet.LatLng
import com.brarato.api.model.location.LatLngApiModel

class LatLngConverter {

    fun convert(model: LatLngApiModel): LatLng {
        return LatLng(
            latitude = model.lat,
            longitude = model.lng,
        )
    }
}
