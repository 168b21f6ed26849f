/*
 * Persists a content coordinate pair, a last known coordinate pair, a city name and a post code.
 * Content coordinates are stored as doubles and removed when null. Last known coordinates are
 * written as floats through a SharedPreferences editor. Every save and update method funnels into
 * setLocation or saveCityNameAndPostCode, except saveCoordinates, which alone writes the last
 * known pair that hasLocationAccess checks.
 */
package location.prefs

import com.brarato.api.model.leaflet.LatLng
import app.location2.CityNameAndPostCode
import app.location2.CityNameAndPostCodeProvider
import location.CityNameAndPostCodeReader
import app.location2.ContentLocation
import app.location2.ContentLocationSaver
import app.location2.CoordinatesLocationProvider
import app.location2.LocationCoordinatesSaver
import app.location2.LocationStatusSource
import location.LocationUpdater
import location.LocationNameSaver
import location.LocationSaver
import app.preferences2.PreferenceHelper
import storage.Modifier

class LocationPreferences(
    private val modifier: Modifier
) : PreferenceHelper(modifier),
    CoordinatesLocationProvider,
    CityNameAndPostCodeProvider,
    LocationUpdater,
    CityNameAndPostCodeReader,
    LocationStatusSource,
    LocationCoordinatesSaver,
    LocationSaver,
    LocationNameSaver,
    ContentLocationSaver {

    /**
     * Null unless both content keys exist.
     */
    override val contentLocation: LatLng?
        get() {
            return modifier.readLatLng(
                Keys.CONTENT_LATITUDE,
                Keys.CONTENT_LONGITUDE
            )
        }

    /**
     * Both keys are checked first because readDouble turns a missing key into 0.0.
     */
    override fun currentLatLng(): LatLng? {
        val preferences = modifier.sharedPreferences
        return if (preferences.contains(Keys.LAST_KNOWN_LATITUDE)
            && preferences.contains(Keys.LAST_KNOWN_LONGITUDE)
        )
            LatLng(readDouble(Keys.LAST_KNOWN_LATITUDE), readDouble(Keys.LAST_KNOWN_LONGITUDE))
        else null
    }

    override val cityNameAndPostCode: CityNameAndPostCode?
        get() {
            // Each getter reads preferences again, so requireNotNull re-checks values the
            // condition has just seen as non-null.
            return if (cityName != null && postCode != null)
                CityNameAndPostCode(requireNotNull(cityName), requireNotNull(postCode)) else null
        }

    override val cityName: String?
        get() = getString(Keys.CITY_NAME, null)

    private fun setCityName(cityName: String?) = putString(Keys.CITY_NAME, cityName)

    override val postCode: String?
        get() = getString(Keys.POST_CODE, null)

    private fun setPostCode(postCode: String?) = putString(Keys.POST_CODE, postCode)

    override fun saveCityNameAndPostCode(cityNameAndPostCode: CityNameAndPostCode?) {
        setCityName(cityNameAndPostCode?.cityName)
        setPostCode(cityNameAndPostCode?.postCode)
    }

    override fun save(coordinates: LatLng?) = setLocation(coordinates)

    override fun save(cityNameAndPostCode: CityNameAndPostCode?) = saveCityNameAndPostCode(cityNameAndPostCode)

    /**
     * Replaces the content coordinates, then both names, from the same ContentLocation.
     */
    override fun save(contentLocation: ContentLocation) {
        setLocation(contentLocation.geo)
        saveCityNameAndPostCode(CityNameAndPostCode(contentLocation.cityName, contentLocation.postCode))
    }

    /**
     * Writes the content pair, not the last known pair, so hasLocationAccess is unaffected.
     */
    override fun updateLocation(location: LatLng?) {
        setLocation(location)
    }

    /**
     * A null location removes both content keys, so contentLocation then reads as null.
     */
    private fun setLocation(location: LatLng?) {
        setContentLatitude(location?.latitude)
        setContentLongitude(location?.longitude)
    }

    private fun setContentLatitude(value: Double?) =
        putDoubleOrRemove(Keys.CONTENT_LATITUDE, value)

    private fun setContentLongitude(value: Double?) =
        putDoubleOrRemove(Keys.CONTENT_LONGITUDE, value)

    /**
     * Stored as Float, so precision drops to about seven significant digits.
     */
    private fun setLastKnownLatitude(value: Double) =
        putFloat(Keys.LAST_KNOWN_LATITUDE, value.toFloat())

    private fun setLastKnownLongitude(value: Double) =
        putFloat(Keys.LAST_KNOWN_LONGITUDE, value.toFloat())

    private fun putFloat(key: String, value: Float) {
        val editor = modifier.sharedPreferences.edit()
        editor.putFloat(key, value)
        // apply writes to disk in the background, but the in-memory value is visible at once.
        editor.apply()
    }

    private fun putDoubleOrRemove(key: String, value: Double?) {
        if (value != null) putDouble(key, value)
        else modifier.remove(key)
    }

    /**
     * For example, 0.1f widens directly to 0.10000000149011612, but its string "0.1" parses to
     * 0.1.
     */
    private fun readDouble(key: String): Double {
        // Converting through the string keeps the float's decimal digits instead of widening artifacts
        return modifier.sharedPreferences
            .getFloat(key, 0f)
            .toString()
            .toDouble()
    }

    /**
     * True only when both last known keys are stored, whatever the content location holds.
     */
    override fun hasLocationAccess(): Boolean =
        currentLatLng() != null

    override fun saveCoordinates(location: LatLng) {
        setLastKnownLatitude(location.latitude)
        setLastKnownLongitude(location.longitude)
    }

    /**
     * The last known keys resolve to lastKnownLocationLat and lastKnownLocationLon.
     */
    companion object Keys {
        private const val LAST_LOCATION_GROUP = "lastKnownLocation"
        const val LAST_KNOWN_LATITUDE = "${LAST_LOCATION_GROUP}Lat"
        const val LAST_KNOWN_LONGITUDE = "${LAST_LOCATION_GROUP}Lon"
        const val CITY_NAME = "cityName"
        const val POST_CODE = "postCode"
        const val CONTENT_LATITUDE = "contentLatitude"
        const val CONTENT_LONGITUDE = "contentLongitude"
    }
}
