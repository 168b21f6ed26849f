package location.coordinates

import com.brarato.api.model.leaflet.LatLng
import location.prefs.readLatLng
import storage.Modifier

class RejectionCoordinatesPreferences(private val modifier: Modifier) :
    LastRejectionCoordinatesProvider, LastContentChangeRejectionCoordinatesSaver {

    override fun getCoordinates(): LatLng? = modifier.readLatLng(LATITUDE, LONGITUDE)

    override fun save(coordinates: LatLng) {
        modifier.putDouble(LATITUDE, coordinates.latitude)
        modifier.putDouble(LONGITUDE, coordinates.longitude)
    }

    private companion object {
        const val LATITUDE = "last_content_change_rejection_latitude"
        const val LONGITUDE = "last_content_change_rejection_longitude"
    }
}
