package app.location4

import android.location.Location
import com.brarato.api.model.leaflet.LatLng

/** Turns stored coordinates into an Android Location, so distances can be measured between them. */
class LocationConverter {
    fun toLocation(latLng: LatLng): Location = Location("").apply {
        latitude = latLng.latitude
        longitude = latLng.longitude
    }
}
