package location.coordinates

import com.brarato.api.model.leaflet.LatLng
import location.prefs.readLatLng
import storage.Modifier

class AcceptanceCoordinatesPreferences(private val modifier: Modifier) :
    LastAcceptanceCoordinatesProvider, LastAcceptanceCoordinatesSaver {

    override fun getCoordinates(): LatLng? = modifier.readLatLng(LATITUDE, LONGITUDE)

    override fun save(coordinates: LatLng) {
        modifier.putDouble(LATITUDE, coordinates.latitude)
        modifier.putDouble(LONGITUDE, coordinates.longitude)
    }

    private companion object {
        const val LATITUDE = "last_content_change_acceptance_latitude"
        const val LONGITUDE = "last_content_change_acceptance_longitude"
    }
}
