package location.coordinates

import com.brarato.api.model.leaflet.LatLng
import location.prefs.readLatLng
import storage.Modifier

/**
 * A point kept in the preferences under its own pair of keys.
 */
abstract class CoordinatesPreferences(
    private val modifier: Modifier,
    private val latitudeKey: String,
    private val longitudeKey: String,
) {
    fun getCoordinates(): LatLng? = modifier.readLatLng(latitudeKey, longitudeKey)

    fun save(coordinates: LatLng) {
        modifier.putDouble(latitudeKey, coordinates.latitude)
        modifier.putDouble(longitudeKey, coordinates.longitude)
    }
}
