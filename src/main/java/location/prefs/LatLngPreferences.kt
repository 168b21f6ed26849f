/*
 * Builds a LatLng from two stored doubles and returns null unless both keys exist, so the 0.0
 * defaults never appear.
 */
package location.prefs

import com.brarato.api.model.leaflet.LatLng
import storage.Modifier

fun Modifier.readLatLng(latitudeKey: String, longitudeKey: String): LatLng? {
    return if (sharedPreferences.contains(latitudeKey) && sharedPreferences.contains(longitudeKey))
        LatLng(
            getDouble(latitudeKey, 0.0),
            getDouble(longitudeKey, 0.0)
        )
    else null
}
